/*
 * Delayed checks that decide whether a playback attempt made with one PlaybackStrategy has failed
 * to show video. The timeout mode hands off to tryNextStrategy with a message naming the strategy
 * in lowercase. The no-video mode gives live media one chance to switch strategy. Otherwise it
 * shows the status panel with a message plus the retry and external-player buttons. Both modes
 * return at once when hasRendered is true, so a check that fires after video appeared does
 * nothing.
 */
package app.player;

import android.view.View;
import android.widget.TextView;

import com.example.classe_play.NativePlayerActivity;

import java.util.Locale;

/**
 * Check run after a playback attempt starts. Mode 0 handles the startup timeout by trying the next strategy;
 * other modes handle audio that opened without video.
 */
public final class PlayerWatchdogTask implements Runnable {
    public final int mode;
    public final NativePlayerActivity activity;
    /**
     * Used only for its label in the messages built below.
     */
    public final PlaybackStrategy source;

    public PlayerWatchdogTask(NativePlayerActivity nativePlayerActivity, PlaybackStrategy strategy, int mode) {
        this.mode = mode;
        this.activity = nativePlayerActivity;
        this.source = strategy;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlaybackStrategy strategy = this.source;
        NativePlayerActivity nativePlayerActivity = this.activity;
        switch (this.mode) {
            case 0:
                engine.PlayerEngine player = nativePlayerActivity.player;
                // Also returns unless the player is in state 2 or 1, so an attempt in any other
                // state is not treated as a timeout.
                if (player == null || nativePlayerActivity.hasRendered || (player.getPlaybackState() != 2 && player.getPlaybackState() != 1)) {
                    return;
                }
                // Locale.ROOT keeps lowercasing independent of the device language; a label HLS
                // becomes 'hls' in the message.
                String strategyLabel = strategy.label.toLowerCase(Locale.ROOT);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(strategyLabel, "toLowerCase(...)");
                nativePlayerActivity.tryNextStrategy("Timeout de inicialização em " + strategyLabel + " (20s sem vídeo).");
                return;
            default:
                if (nativePlayerActivity.hasRendered) {
                    return;
                }
                // Only live media tries another strategy. If tryNextStrategy returns false, the
                // code falls through to the manual status, as non-live media always does.
                if (kotlin.jvm.internal.Intrinsics.areEqual(nativePlayerActivity.getMediaType(), "live")) {
                    String liveStrategyLabel = strategy.label.toLowerCase(Locale.ROOT);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(liveStrategyLabel, "toLowerCase(...)");
                    if (nativePlayerActivity.tryNextStrategy("Áudio abriu sem vídeo no modo " + liveStrategyLabel + ". Tentando um modo alternativo para canal ao vivo.")) {
                        return;
                    }
                }
                // The panel is shown first, then the title and message are filled and the retry
                // and external buttons made visible. An unset view among them throws
                // UninitializedPropertyAccessException.
                nativePlayerActivity.setStatusVisible(true);
                TextView titleView = nativePlayerActivity.statusTitle;
                if (titleView == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("statusTitle");
                    throw null;
                }
                titleView.setText("Vídeo ainda não apareceu");
                TextView messageView = nativePlayerActivity.statusMessage;
                if (messageView == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("statusMessage");
                    throw null;
                }
                String failedStrategyLabel = strategy.label.toLowerCase(Locale.ROOT);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(failedStrategyLabel, "toLowerCase(...)");
                messageView.setText("O áudio abriu, mas o vídeo não confirmou imagem com " + failedStrategyLabel + ". Você pode tentar novamente ou usar o player externo.");
                View retryView = nativePlayerActivity.retryButton;
                if (retryView == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("retryButton");
                    throw null;
                }
                retryView.setVisibility(View.VISIBLE);
                View externalView = nativePlayerActivity.externalButton;
                if (externalView != null) {
                    externalView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("externalButton");
                    throw null;
                }
        }
    }
}
