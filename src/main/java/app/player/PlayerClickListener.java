package app.player;

import android.app.AlertDialog;

/**
 * Trata os cliques dos controles do player conforme a ação configurada.
 */
public final class PlayerClickListener implements android.view.View.OnClickListener {
    /**
     * action picks the branch in onClick. Values 0 to 13 have their own cases; any other value
     * opens the playback options menu.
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
                // The click is ignored unless the fallback panel is visible, so a late click after
                // the panel has hidden changes nothing.
                boolean fallback_visible = fallback_panel_view != null && fallback_panel_view.getVisibility() == android.view.View.VISIBLE;
                if (fallback_visible) {
                    // "from" is read before the preference write and the rebuild run.
                    activity.logSportsBreadcrumb(
                            "auto_fallback_accepted",
                            l5.s_2.b0(new k5.e_2[] {
                                    new k5.e_2("from", activity.sportsProfile.name().toLowerCase(java.util.Locale.ROOT)),
                                    new k5.e_2("to", "stability")
                            })
                    );
                    activity.hideFallbackPanel();
                    activity.getPrefs().edit().putString("native_sports_profile", "stability").apply();
                    activity.applyProfileRebuild("stability");
                }
                break;
            }
            case 1: {
                // action 1: dispensar aviso
                int LIMIT_CODE = com.example.classe_play.NativePlayerActivity.DEFAULT_FLAG;
                activity.dismissFallback("user_dismiss");
                break;
            }
            case 2: {
                // action 2: abre vídeo atual em app externo
                int LIMIT_CODE = com.example.classe_play.NativePlayerActivity.DEFAULT_FLAG;
                // Nothing happens when F5.f.k0 is true for the URL.
                if (F5.f.k0(activity.getDefaultUrl())) return;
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
                        android.widget.Toast.makeText(activity, "Não foi possível abrir o player externo.", android.widget.Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case 3: {
                // action 3: cast alterna play/pause
                k2.b_2 cast_context = activity.castContext;
                // Nothing happens unless context, session, current session and client are all
                // present. The follow-up task is posted 250 ms later in either branch, whether or
                // not u() held.
                if (cast_context != null) {
                    u2.x_2.d();
                    k2.h_2 session = cast_context.c;
                    if (session != null) {
                        k2.d current_session = session.c();
                        if (current_session != null) {
                            u2.x_2.d();
                            l2.g_2 remote_media_client = current_session.j;
                            if (remote_media_client != null) {
                                if (remote_media_client.l()) {
                                    u2.x_2.d();
                                    boolean valid = remote_media_client.u();
                                    if (!valid) {
                                        l2.g_2.r();
                                    } else {
                                        l2.g_2.v(new l2.h_2(remote_media_client, 3));
                                    }
                                } else {
                                    u2.x_2.d();
                                    boolean valid = remote_media_client.u();
                                    if (!valid) {
                                        l2.g_2.r();
                                    } else {
                                        l2.g_2.v(new l2.h_2(remote_media_client, 4));
                                    }
                                }
                                activity.handler.postDelayed(new PlayerActionTask(
                                        activity, 4), 250L);
                            }
                        }
                    }
                }
                break;
            }
            case 4: {
                // action 4: cast retrocede 10s
                int LIMIT_CODE = com.example.classe_play.NativePlayerActivity.DEFAULT_FLAG;
                // Offsets are in milliseconds: -10000 is 10 s back and 10000 is 10 s forward.
                activity.seekCastBy(-10000L);
                break;
            }
            case 5: {
                // action 5: cast avança 10s
                int LIMIT_CODE = com.example.classe_play.NativePlayerActivity.DEFAULT_FLAG;
                activity.seekCastBy(10000L);
                break;
            }
            case 6: {
                // action 6: cast desconecta
                k2.b_2 cast_context = activity.castContext;
                if (cast_context != null) {
                    u2.x_2.d();
                    k2.h_2 current_cast_session = cast_context.c;
                    if (current_cast_session != null) {
                        current_cast_session.b(true);
                    }
                }
                // The local cast state is cleared even when castContext is null, so the UI always
                // leaves cast mode. The status stays for 5000 ms.
                activity.hideCastControls();
                activity.castActive = false;
                m0.z_2 player_instance = activity.player;
                if (player_instance != null) {
                    player_instance.b0(true);
                }
                activity.showStatus("Transmissão encerrada", "Chromecast desconectado.", 5000L);
                break;
            }
            case 7: {
                // action 7: abre seletor de cast
                int LIMIT_CODE = com.example.classe_play.NativePlayerActivity.DEFAULT_FLAG;
                // Refreshed first so that castDevicesFound and castActive below are current. When
                // cast is active, no status message is shown.
                activity.updateCastAvailability();
                androidx.mediarouter.app.b_2 media_route_button = activity.mediaRouteButton;
                if (media_route_button == null || !activity.castFrameworkReady) {
                    activity.showStatus(
                            "Chromecast indisponível",
                            "Este build não inicializou o Cast Framework corretamente.",
                            null
                    );
                    return;
                }
                if (activity.castDevicesFound || activity.castActive) {
                    if (!activity.castActive) {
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
                // performClick returns false when no OnClickListener ran, and callOnClick is then
                // tried as well.
                boolean routed = media_route_button.performClick();
                if (!routed) {
                    media_route_button.callOnClick();
                }
                break;
            }
            case 8: {
                // action 8: toggle fullscreen
                if (activity.fullscreen) {
                    activity.exitFullscreen();
                } else {
                    activity.enterFullscreen();
                }
                break;
            }
            case 9: {
                // action 9: cicla modo de escala de tela
                if (!activity.fullscreenFabVisible) {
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
                // The mode cycles by ordinal, for example ordinal 1 leads to FIT. Any ordinal
                // beyond 2 throws, so a new ResizeMode constant needs a case here.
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
                        throw new A1.c_2();
                }
                try {
                    activity.getPrefs().edit()
                            .putString(activity.scaleModePrefKey, next_mode.name().toLowerCase(java.util.Locale.ROOT))
                            .apply();
                } catch (Exception error) {
                    // falha ao salvar a preferência é ignorada
                }
                // This runs even when saving the preference failed, so the mode changes for this
                // session anyway.
                activity.applyScaleMode();
                PlayerActionTask hide_toast = activity.scaleModeLabelHider;
                android.os.Handler handler = activity.handler;
                android.widget.TextView status = activity.scaleModeLabel;
                if (status != null) {
                    k5.e_2 harmonized =
                            com.example.classe_play.NativePlayerActivity.describeScaleMode(next_mode);
                    String title = (String) harmonized.x, unit = (String) harmonized.y;
                    try {
                        android.text.SpannableStringBuilder builder = new android.text.SpannableStringBuilder();
                        builder.append(title);
                        builder.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD),
                                0, title.length(), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append('\n');
                        // The unit starts right after the title and the newline, for example title
                        // "Fit" puts it at index 4.
                        int unit_start = builder.length();
                        builder.append(unit);
                        builder.setSpan(new android.text.style.RelativeSizeSpan(0.86f),
                                unit_start, builder.length(), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new android.text.style.ForegroundColorSpan(0xD9E8ECFF),
                                unit_start, builder.length(), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        status.setText(builder);
                    } catch (Exception error) {
                        status.setText(title + "\n" + unit);
                    }
                    status.setVisibility(android.view.View.VISIBLE);
                    // The pending hide is removed first, so repeated taps restart the 1800 ms
                    // timer instead of stacking hides.
                    handler.removeCallbacks(hide_toast);
                    handler.postDelayed(hide_toast, 1800L);
                }
                try {
                    androidx.media3.ui.PlayerView playerView = activity.playerView;
                    playerView.j(playerView.i());
                } catch (Exception error) {
                    // falha ao atualizar os controles é ignorada
                }
                android.util.Log.i(
                        activity.logTag,
                        "SCALE_MODE user=" + next_mode.name().toLowerCase(java.util.Locale.ROOT)
                                + " aspect=" + activity.screenAspectRatio
                );
                break;
            }
            case 10: {
                // action 10: tocar próximo episódio imediatamente
                activity.hideNextEpisodeButton();
                // The retry counter is reset before startPlayback, so the new episode starts with
                // a full set of retries.
                activity.retryCount = 0;
                activity.startPlayback();
                break;
            }
            case 11: {
                // action 11: fecha a página do player
                int LIMIT_CODE = com.example.classe_play.NativePlayerActivity.DEFAULT_FLAG;
                activity.finish();
                break;
            }
            case 12: {
                // action 12: alterna a visibilidade do FAB de tela cheia
                if (!activity.fullscreenFabVisible && activity.fullscreen && activity.playbackRendered) {
                    if (activity.fullscreenFab.getVisibility() == android.view.View.VISIBLE) {
                        activity.fullscreenFab.setVisibility(android.view.View.GONE);
                        activity.cancelPanelTask();
                    } else {
                        activity.showFullscreenFab();
                    }
                }
                break;
            }
            case 13: {
                // action 13: abre sheet de perfil esportivo
                int LIMIT_CODE = com.example.classe_play.NativePlayerActivity.DEFAULT_FLAG;
                W.Q_2 fm = activity.getSessionManager();
                // The tag lookup stops repeated clicks from stacking sheets. The tag must match
                // the one used in the transaction below.
                if (fm.D("SportsProfileBottomSheet") == null) {
                    // A timeout of 0 keeps the controller from hiding on its own while the sheet
                    // is being opened.
                    activity.playerView.setControllerShowTimeoutMs(0);
                    androidx.media3.ui.PlayerView playerView = activity.playerView;
                    playerView.j(playerView.i());
                    boolean is_premium = activity.isPremiumUser();
                    SportsProfileBottomSheet sheet = new SportsProfileBottomSheet();
                    android.os.Bundle bundle = new android.os.Bundle();
                    bundle.putBoolean("arg_is_premium", is_premium);
                    sheet.G(bundle);
                    W.Q_2 sheet_manager = activity.getSessionManager();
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
                m0.z_2 playerInstance = activity.player;
                if (playerInstance == null) return;
                f0.Z_2 tracks = playerInstance.K();
                U2.H_2 groups = tracks.a;
                boolean has_audio = false;
                int group_count = groups.size();
                for (int index = 0; index < group_count; index++) {
                    f0.Y_2 next = (f0.Y_2) groups.get(index);
                    // Groups with c == 1 produce the "Áudio" entry and groups with c == 3 produce
                    // "Legenda". Each needs a > 0 to count.
                    if (next.b.c == 1 && next.a > 0) {
                        has_audio = true;
                        break;
                    }
                }
                boolean has_text = false;
                for (int index = 0; index < group_count; index++) {
                    f0.Y_2 next = (f0.Y_2) groups.get(index);
                    if (next.b.c == 3 && next.a > 0) {
                        has_text = true;
                        break;
                    }
                }
                // Speed is offered only for "movie" and "episode", whatever tracks exist.
                boolean has_speed = "movie".equals(activity.getMediaType()) ||
                        "episode".equals(activity.getMediaType());
                // labels and actions are appended in lockstep, so an item's index in the dialog
                // equals its index in actions. Keep them paired when adding options.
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
                // With no options, the dialog is not opened and a toast is shown instead.
                if (labels.isEmpty()) {
                    android.widget.Toast.makeText(
                            activity,
                            "Sem opções disponíveis para esta mídia.",
                            android.widget.Toast.LENGTH_SHORT).show();
                } else {
                    String[] options = labels.toArray(new String[0]);
                    new AlertDialog.Builder(activity)
                            .setTitle("Opções de reprodução")
                            .setItems(options, new ChoiceClickListener2(0, actions))
                            .show();
                }
            }
        }
    }
}
