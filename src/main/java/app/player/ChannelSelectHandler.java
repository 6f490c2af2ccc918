/*
 * Callback objects for NativePlayerActivity, with the behaviour chosen by a mode number fixed at
 * construction. In mode 0 the argument is a ZapChannel. Its URL and name become the activity's
 * stream and title, and EPG and overlay work is cancelled. The strategy chain then restarts at
 * index 0. After that, either startPlayback builds a player or the existing player is reloaded in
 * place with one media item. Any other mode takes a Boolean and returns focus to playerView when
 * it is false. Both paths return Unit.
 */
package app.player;

import com.google.common.collect.ImmutableList;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.example.classe_play.NativePlayerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Mode 0 switches playback to the selected channel; other modes give the player view focus back when the
 * flag is false.
 */
public final class ChannelSelectHandler implements Function1 {
    public final int mode;
    public final NativePlayerActivity activity;

    public ChannelSelectHandler(NativePlayerActivity nativePlayerActivity, int mode) {
        this.mode = mode;
        this.activity = nativePlayerActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        NativePlayerActivity nativePlayerActivity = this.activity;
        // The argument must match the mode, ZapChannel for 0 and Boolean otherwise, or the cast
        // throws ClassCastException.
        switch (this.mode) {
            case 0:
                ZapChannel zapChannel = (ZapChannel) argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(zapChannel, "ch");
                String url = zapChannel.streamUrl;
                String channelTitle = zapChannel.channelName;
                // Stored on the activity before either playback path below runs.
                nativePlayerActivity.streamUrl = url;
                TextView textView = nativePlayerActivity.titleView;
                if (textView == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("titleView");
                    throw null;
                }
                textView.setText(channelTitle);
                int i = 0;
                // EPG state belongs to the previous channel, so hasEpg is cleared, its refresh
                // cancelled and the EPG panel hidden.
                nativePlayerActivity.hasEpg = false;
                nativePlayerActivity.cancelEpgRefresh();
                View epgPanel = nativePlayerActivity.epgPanel;
                if (epgPanel == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                    throw null;
                }
                epgPanel.setVisibility(View.GONE);
                // Resetting the strategy index and hasRendered restarts the strategy chain
                // and the watchdog checks for the new channel.
                nativePlayerActivity.candidateIndex = 0;
                nativePlayerActivity.hasRendered = false;
                nativePlayerActivity.cancelOverlayTask();
                engine.PlayerEngine player = nativePlayerActivity.player;
                // Without a player the full startup path runs. With one, the player is kept and
                // only its media is replaced.
                if (player == null) {
                    nativePlayerActivity.startPlayback();
                } else {
                    // Read after candidateIndex was reset to 0, so this is the first strategy in
                    // the chain; its mimeType goes into the media item.
                    PlaybackStrategy currentStrategy = nativePlayerActivity.getCurrentStrategy();
                    // Shown here because the in-place reload below does not go through
                    // startPlayback.
                    View progress = nativePlayerActivity.progressBar;
                    if (progress == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                        throw null;
                    }
                    progress.setVisibility(View.VISIBLE);
                    // Media item assembled field by field, with the strategy's MIME type and live settings
                    builders.ClippingBuilder clippingBuilder = new builders.ClippingBuilder();
                    new data.ConfigBuilder();
                    List streamKeys = Collections.EMPTY_LIST;
                    ImmutableList subtitles = ImmutableList.of();
                    media.LiveConfigBuilder defaultLiveBuilder = new media.LiveConfigBuilder();
                    media.RequestInfo requestMetadata = media.RequestInfo.EMPTY;
                    // A null URL gives no Uri, and then localConfiguration below is also null, so
                    // the item carries only the title and live settings.
                    Uri uri = url == null ? null : Uri.parse(url);
                    String mimeType = currentStrategy.mimeType;
                    channelTitle.getClass();
                    // buildLiveConfiguration may return null, in which case the fresh default
                    // builder is used instead of one derived from the returned config.
                    media.LiveConfig liveConfiguration = nativePlayerActivity.buildLiveConfiguration(nativePlayerActivity.sportsProfile, currentStrategy);
                    media.LiveConfigBuilder liveBuilder = liveConfiguration != null ? liveConfiguration.buildUpon() : defaultLiveBuilder;
                    media.LocalConfig localConfiguration = uri != null ? new media.LocalConfig(uri, mimeType, null, streamKeys, subtitles, -9223372036854775807L) : null;
                    ImmutableList mediaItems = ImmutableList.of(new media.MediaEntry(channelTitle, new media.ClippingConfig(clippingBuilder), localConfiguration, new media.LiveConfig(liveBuilder), media.EntryMetadata.EMPTY, requestMetadata));
                    // verifyThread runs before any player state is touched. The source list is
                    // then built and swapped in as a whole.
                    player.verifyThread();
                    ArrayList mediaSources = new ArrayList();
                    // The loop reuses i, declared as 0 above. Each item is passed through
                    // player.mediaSourceFactory.createMediaSource before the whole list goes to setMediaSources.
                    for (; i < mediaItems.size(); i++) {
                        mediaSources.add(player.mediaSourceFactory.createMediaSource((media.MediaEntry) mediaItems.get(i)));
                    }
                    // Order: sources replaced, then prepare, then play-when-ready, so the new
                    // channel starts once it is prepared.
                    player.setMediaSources(mediaSources);
                    player.prepare();
                    player.setPlayWhenReady(true);
                    // Logged only on the in-place path; the startPlayback branch does not reach
                    // this line.
                    Log.i(nativePlayerActivity.logTag, "ZAP_TO_CHANNEL name=".concat(channelTitle));
                }
                return unit;
            default:
                // In non-zero modes, true does nothing. False moves focus to playerView, which
                // throws UninitializedPropertyAccessException if that view is unset.
                boolean visible = ((Boolean) argument).booleanValue();
                if (!visible) {
                    View focusView = nativePlayerActivity.playerView;
                    if (focusView == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("playerView");
                        throw null;
                    }
                    focusView.requestFocus();
                    return unit;
                }
                return unit;
        }
    }
}
