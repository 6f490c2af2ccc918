/*
 * Handles every clickable control of the native player screen through one listener type. The
 * action code fixed at construction selects a branch in onClick, and each branch reads and changes
 * state owned by NativePlayerActivity: cast session objects, SharedPreferences, the PlayerView,
 * mainHandler and fullscreen flags. Codes 0 to 13 each have their own case. Any other value opens
 * the playback options menu built from the player's current tracks and media type.
 */
package app.player;

import android.app.AlertDialog;

/**
 * Trata os cliques dos controles do player conforme a ação configurada.
 */
public final class PlayerClickListener implements android.view.View.OnClickListener {
    /**
     * Any value other than 0 to 13 reaches the default branch, the options menu.
     */
    public final int action;
    public final com.example.classe_play.NativePlayerActivity activity;

    public PlayerClickListener(com.example.classe_play.NativePlayerActivity nativePlayerActivity, int action) {
        this.action = action;
        this.activity = nativePlayerActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (action) {
            case 0: {
                // action 0: aceitar sugestão de perfil Estabilidade
                android.view.View fallback_panel_view = activity.fallbackPanel;
                // A null panel counts as hidden. The stability switch happens only while the
                // suggestion panel is on screen, so a tap that arrives after the panel has gone
                // does nothing.
                boolean fallback_visible = fallback_panel_view != null && fallback_panel_view.getVisibility() == android.view.View.VISIBLE;
                if (fallback_visible) {
                    // The current profile name is lowercased with Locale.ROOT, so the logged value
                    // does not depend on the device language.
                    activity.logSportsBreadcrumb(
                            "auto_fallback_accepted",
                            kotlin.collections.MapsKt.mapOf(new kotlin.Pair[] {
                                    new kotlin.Pair("from", activity.sportsProfile.name().toLowerCase(java.util.Locale.ROOT)),
                                    new kotlin.Pair("to", "stability")
                            })
                    );
                    activity.hideFallbackPanel();
                    // The preference is written before applyProfileRebuild runs.
                    // SharedPreferences.apply updates the in-memory values at once and writes to
                    // disk in the background.
                    activity.getPrefs().edit().putString("native_sports_profile", "stability").apply();
                    activity.applyProfileRebuild("stability");
                }
                break;
            }
            case 1: {
                // action 1: dispensar aviso
                activity.dismissFallback("user_dismiss");
                break;
            }
            case 2: {
                // action 2: abre vídeo atual em app externo
                // Nothing happens when kotlin.text.StringsKt.isBlank is true for the URL.
                if (kotlin.text.StringsKt.isBlank(activity.getDefaultUrl())) return;
                try {
                    android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW);
                    intent.setDataAndType(android.net.Uri.parse(activity.getDefaultUrl()), "video/*");
                    intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } catch (Exception error) {
                    try {
                        activity.startActivity(
                                new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(activity.getDefaultUrl()))
                        );
                    } catch (Exception nested_error) {
                        // The user sees a toast only when both attempts have thrown.
                        android.widget.Toast.makeText(activity, "Não foi possível abrir o player externo.", android.widget.Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case 3: {
                // action 3: cast alterna play/pause
                cast.CastHub cast_context = activity.castContext;
                // Nothing happens unless context, session, current session and client are all
                // present. The follow-up task is posted 250 ms later in either branch, whether or
                // not hasSession() held.
                if (cast_context != null) {
                    // The main-thread assertion comes before each step into the cast objects, so
                    // this branch must run on the UI thread, which click callbacks do.
                    checks.ThreadChecks.assertMainThread();
                    cast.SessionTracker session = cast_context.sessions;
                    if (session != null) {
                        cast.CastSessionInfo current_session = session.getCurrentSession();
                        if (current_session != null) {
                            checks.ThreadChecks.assertMainThread();
                            remote.MediaClient remote_media_client = current_session.mediaClient;
                            if (remote_media_client != null) {
                                // The request code depends on the remote state: 3 when it is
                                // playing, 4 otherwise. In both cases no request is queued when
                                // hasSession is false, and failedResult is called instead.
                                if (remote_media_client.isPlaying()) {
                                    checks.ThreadChecks.assertMainThread();
                                    boolean valid = remote_media_client.hasSession();
                                    if (!valid) {
                                        remote.MediaClient.failedResult();
                                    } else {
                                        remote.MediaClient.enqueue(new remote.LoadRequest(remote_media_client, 3));
                                    }
                                } else {
                                    checks.ThreadChecks.assertMainThread();
                                    boolean valid = remote_media_client.hasSession();
                                    if (!valid) {
                                        remote.MediaClient.failedResult();
                                    } else {
                                        remote.MediaClient.enqueue(new remote.LoadRequest(remote_media_client, 4));
                                    }
                                }
                                // The PlayerActionTask with code 4 runs on mainHandler once the
                                // 250 ms delay has passed.
                                activity.mainHandler.postDelayed(new PlayerActionTask(
                                        activity, 4), 250L);
                            }
                        }
                    }
                }
                break;
            }
            case 4: {
                // action 4: cast retrocede 10s
                // Offsets are in milliseconds: -10000 is 10 s back and 10000 is 10 s forward.
                activity.seekCastBy(-10000L);
                break;
            }
            case 5: {
                // action 5: cast avança 10s
                activity.seekCastBy(10000L);
                break;
            }
            case 6: {
                // action 6: cast desconecta
                cast.CastHub cast_context = activity.castContext;
                if (cast_context != null) {
                    checks.ThreadChecks.assertMainThread();
                    cast.SessionTracker current_cast_session = cast_context.sessions;
                    if (current_cast_session != null) {
                        // The cast session is touched only when the context and its session
                        // tracker exist.
                        current_cast_session.b(true);
                    }
                }
                // The local reset runs even when there was no cast context or session, so this
                // button always returns the screen to local playback.
                activity.hideCastControls();
                activity.castConnected = false;
                engine.PlayerEngine player_instance = activity.player;
                if (player_instance != null) {
                    // Local playback resumes on the activity's own player, if one exists, once the
                    // cast is dropped.
                    player_instance.setPlayWhenReady(true);
                }
                activity.showStatus("Transmissão encerrada", "Chromecast desconectado.", 5000L);
                break;
            }
            case 7: {
                // action 7: abre seletor de cast
                // Refreshed first so that castAvailable and castConnected below are current. When
                // cast is active, no status message is shown.
                activity.updateCastAvailability();
                androidx.mediarouter.app.MediaRouteButton media_route_button = activity.mediaRouteButton;
                // A missing route button or an uninitialised cast framework stops here with a
                // status message, and no picker is opened.
                if (media_route_button == null || !activity.castInitialized) {
                    activity.showStatus(
                            "Chromecast indisponível",
                            "Este build não inicializou o Cast Framework corretamente.",
                            null
                    );
                    return;
                }
                // The message depends on the two flags. Neither available nor connected gives
                // "Procurando dispositivos". Available but not connected gives "Escolha um
                // dispositivo". When connected, no message appears. The picker opens in every
                // case.
                if (activity.castAvailable || activity.castConnected) {
                    if (!activity.castConnected) {
                        activity.showStatus(
                                "Escolha um dispositivo",
                                "Selecione o Chromecast para iniciar a transmissão.",
                                null
                        );
                    }
                } else {
                    activity.showStatus(
                            "Procurando dispositivos",
                            "Nenhum Chromecast encontrado ainda. Verifique Wi\u2011Fi e tente novamente.",
                            null
                    );
                }
                // callOnClick is tried only when performClick reports false.
                boolean routed = media_route_button.performClick();
                if (!routed) {
                    media_route_button.callOnClick();
                }
                break;
            }
            case 8: {
                // action 8: toggle fullscreen
                if (activity.fullscreen) {
                    // fullscreen decides the direction, so repeated taps alternate between
                    // entering and leaving fullscreen.
                    activity.exitFullscreen();
                } else {
                    activity.enterFullscreen();
                }
                break;
            }
            case 9: {
                // action 9: cicla modo de escala de tela
                if (!activity.fabCyclesFillMode) {
                    return;
                }
                boolean smart_toggle_enabled = true;
                try {
                    smart_toggle_enabled = activity.getPrefs().getBoolean(
                            "native_player_fill_toggle_enabled", true);
                } catch (Exception error) {
                    // mantém padrão true ao falhar leitura de prefs
                }
                if (!smart_toggle_enabled) {
                    return;
                }
                if (!activity.fullscreen) {
                    return;
                }
                ResizeMode next_mode;
                // The next mode comes from the current mode's ordinal: 0 gives FILL, 1 gives FIT,
                // 2 gives SMART. For example, when getFillMode returns the constant at ordinal 1,
                // the next mode is FIT.
                switch (activity.getFillMode().ordinal()) {
                    case 0:
                        next_mode = ResizeMode.FILL;
                        break;
                    case 1:
                        next_mode = ResizeMode.FIT;
                        break;
                    case 2:
                        next_mode = ResizeMode.SMART;
                        break;
                    default:
                        // Reached only if getFillMode returns an ordinal above 2.
                        throw new kotlin.NoWhenBranchMatchedException();
                }
                try {
                    // The mode is stored as its lowercase name under scaleChoiceKey, so FIT is
                    // saved as "fit". A failed save is ignored and applyScaleMode still runs.
                    activity.getPrefs().edit()
                            .putString(activity.scaleChoiceKey, next_mode.name().toLowerCase(java.util.Locale.ROOT))
                            .apply();
                } catch (Exception error) {
                    // falha ao salvar a preferência é ignorada
                }
                activity.applyScaleMode();
                // The hide task and handler are read up front. Without a hint view the mode still
                // changes, and only the on-screen label is skipped.
                PlayerActionTask hide_toast = activity.hintHideTask;
                android.os.Handler handler = activity.mainHandler;
                android.widget.TextView hintView = activity.controlsHintView;
                if (hintView != null) {
                    kotlin.Pair scaleLabel =
                            com.example.classe_play.NativePlayerActivity.describeScaleMode(next_mode);
                    String title = (String) scaleLabel.getFirst(), unit = (String) scaleLabel.getSecond();
                    try {
                        // Span ranges come from builder positions. With a 4-character title, bold
                        // covers 0 to 4, the newline sits at 4, and the unit starts at unit_start
                        // = 5. The unit span runs to the end at 0.86 times the normal size, in a
                        // fixed colour.
                        android.text.SpannableStringBuilder builder = new android.text.SpannableStringBuilder();
                        builder.append(title);
                        builder.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD),
                                0, title.length(), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append('\n');
                        int unit_start = builder.length();
                        builder.append(unit);
                        builder.setSpan(new android.text.style.RelativeSizeSpan(0.86f),
                                unit_start, builder.length(), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new android.text.style.ForegroundColorSpan(0xD9E8ECFF),
                                unit_start, builder.length(), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        hintView.setText(builder);
                    } catch (Exception error) {
                        // If building the styled text throws, the same two lines are shown without
                        // styling.
                        hintView.setText(title + "\n" + unit);
                    }
                    hintView.setVisibility(android.view.View.VISIBLE);
                    // The pending hide is removed before a new one is posted. Each tap therefore
                    // restarts the 1800 ms window, and an earlier post cannot hide a newer label
                    // early.
                    handler.removeCallbacks(hide_toast);
                    handler.postDelayed(hide_toast, 1800L);
                }
                try {
                    androidx.media3.ui.PlayerView playerView = activity.playerView;
                    // The controller is shown again after the change. Any exception is swallowed
                    // so that it cannot abort the log line below.
                    playerView.showController(playerView.shouldShowControllerIndefinitely());
                } catch (Exception error) {
                    // falha ao atualizar os controles é ignorada
                }
                // The log records the chosen mode next to the current videoAspectRatio.
                android.util.Log.i(
                        activity.logTag,
                        "SCALE_MODE user=" + next_mode.name().toLowerCase(java.util.Locale.ROOT)
                                + " aspect=" + activity.videoAspectRatio
                );
                break;
            }
            case 10: {
                // action 10: tocar próximo episódio imediatamente
                activity.hideNextEpisodeButton();
                // The reconnect counter is reset before startPlayback, so the next episode starts
                // without retries counted for the previous one.
                activity.reconnectAttempts = 0;
                activity.startPlayback();
                break;
            }
            case 11: {
                // action 11: fecha a página do player
                activity.finish();
                break;
            }
            case 12: {
                // action 12: alterna a visibilidade do FAB de tela cheia
                if (!activity.fabCyclesFillMode && activity.fullscreen && activity.hasRendered) {
                    if (activity.fullscreenFab.getVisibility() == android.view.View.VISIBLE) {
                        activity.fullscreenFab.setVisibility(android.view.View.GONE);
                        // Cancelling the pending hide task after hiding stops an older scheduled
                        // task from acting on the FAB.
                        activity.cancelFabHideTask();
                    } else {
                        // A hidden FAB is brought back through refreshFullscreenState rather than
                        // by setting its visibility directly.
                        activity.refreshFullscreenState();
                    }
                }
                break;
            }
            case 13: {
                // action 13: abre sheet de perfil esportivo
                fragment.FragmentManager fragmentManager = activity.getSupportFragmentManager();
                // The steps below run only when D returns null for the same tag under which the
                // sheet is added further down.
                if (fragmentManager.D("SportsProfileBottomSheet") == null) {
                    // In Media3 a non-positive timeout keeps the controller visible, so it stays
                    // up while the sheet is open.
                    activity.playerView.setControllerShowTimeoutMs(0);
                    androidx.media3.ui.PlayerView playerView = activity.playerView;
                    playerView.showController(playerView.shouldShowControllerIndefinitely());
                    boolean is_premium = activity.isPremium();
                    SportsProfileSheet sheet = new SportsProfileSheet();
                    android.os.Bundle bundle = new android.os.Bundle();
                    // The premium flag reaches the sheet in its argument bundle under
                    // "arg_is_premium".
                    bundle.putBoolean("arg_is_premium", is_premium);
                    sheet.G(bundle);
                    fragment.FragmentManager sheet_manager = activity.getSupportFragmentManager();
                    sheet.E0 = false;
                    sheet.F0 = true;
                    // adiciona o sheet numa transação com reordenação permitida
                    W.a_2 transaction = new W.a_2(sheet_manager);
                    transaction.o = true;
                    transaction.e(0, sheet, "SportsProfileBottomSheet");
                    transaction.d(false);
                }
                break;
            }
            default: {
                // action 14: menu de opções de reprodução (áudio/legenda/velocidade)
                engine.PlayerEngine playerInstance = activity.player;
                // With no player there are no tracks to inspect, so nothing is shown at all.
                if (playerInstance == null) return;
                media.Tracks tracks = playerInstance.getTracks();
                com.google.common.collect.ImmutableList groups = tracks.groups;
                boolean has_audio = false;
                int group_count = groups.size();
                // Each loop stops at the first group that qualifies, so has_audio and has_text
                // only record whether such a group exists.
                for (int index = 0; index < group_count; index++) {
                    media.TrackGroupInfo groupInfo = (media.TrackGroupInfo) groups.get(index);
                    // Groups with type 1 produce the "Áudio" entry and groups with type 3 produce
                    // "Legenda". Each needs length > 0 to count.
                    if (groupInfo.group.type == 1 && groupInfo.length > 0) {
                        has_audio = true;
                        break;
                    }
                }
                boolean has_text = false;
                for (int index = 0; index < group_count; index++) {
                    media.TrackGroupInfo groupInfo = (media.TrackGroupInfo) groups.get(index);
                    if (groupInfo.group.type == 3 && groupInfo.length > 0) {
                        has_text = true;
                        break;
                    }
                }
                // The speed entry appears only for media types exactly equal to "movie" or
                // "episode". Other types, including null, leave it out.
                boolean has_speed = "movie".equals(activity.getMediaType()) ||
                        "episode".equals(activity.getMediaType());
                // Labels and suppliers are appended in pairs, so each label's position matches its
                // supplier's position in actions. The codes are 14 for audio, 15 for text and 16
                // for speed.
                java.util.ArrayList<String> labels = new java.util.ArrayList<>();
                java.util.ArrayList actions = new java.util.ArrayList();
                if (has_audio) {
                    labels.add("Áudio");
                    actions.add(new PlayerExtrasSupplier(activity, 14));
                }
                if (has_text) {
                    labels.add("Legenda");
                    actions.add(new PlayerExtrasSupplier(activity, 15));
                }
                if (has_speed) {
                    labels.add("Velocidade");
                    actions.add(new PlayerExtrasSupplier(activity, 16));
                }
                // With no audio group, no text group and no speed entry, a toast replaces the
                // dialog.
                if (labels.isEmpty()) {
                    android.widget.Toast.makeText(
                            activity,
                            "Sem opções disponíveis para esta mídia.",
                            android.widget.Toast.LENGTH_SHORT).show();
                } else {
                    String[] options = labels.toArray(new String[0]);
                    // The list items keep the order audio, text, speed, skipping any entry that is
                    // missing.
                    new AlertDialog.Builder(activity)
                            .setTitle("Opções de reprodução")
                            .setItems(options, new ChoiceClickListener2(0, actions))
                            .show();
                }
            }
        }
    }
}
