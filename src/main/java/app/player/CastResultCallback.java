/*
 * Handles the result of loading media on a cast receiver and switches NativePlayerActivity's
 * screen to match. When the result has a status whose x field is zero or less, local playback is
 * paused and the cast controls are shown. The retry and external buttons are hidden, and
 * showStatus writes a 'Transmitindo para <device>' message. Any other result, including a null
 * status, shows the status panel, hides the cast controls and explains that the receiver rejected
 * the stream. Every view field read here must already be set, or
 * UninitializedPropertyAccessException is thrown.
 */
package app.player;

import android.view.View;
import android.widget.TextView;

import com.example.classe_play.NativePlayerActivity;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.common.api.Status;

public final class CastResultCallback implements r2.k_2 {
    public final NativePlayerActivity activity;
    public final cast.CastSessionInfo castSession;

    public CastResultCallback(NativePlayerActivity nativePlayerActivity, cast.CastSessionInfo session) {
        this.activity = nativePlayerActivity;
        this.castSession = session;
    }

    @Override // r2.k_2
    public final void a(r2.j_2 rawResult) {
        r2.j_2 result = (l2.k_2) rawResult;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "result");
        Status status = result.a();
        NativePlayerActivity nativePlayerActivity = this.activity;
        // A null status counts as failure, so only a present status with x at zero or below takes
        // the success branch.
        if (status != null && status.x <= 0) {
            engine.PlayerEngine player = nativePlayerActivity.player;
            if (player != null) {
                // On success the local player gets setPlayWhenReady(false), and the phone-side retry and
                // external buttons are hidden. Control moves to the cast controls.
                player.setPlayWhenReady(false);
            }
            View controlsView = nativePlayerActivity.castControls;
            // Each view field is checked the same way: an unset one throws
            // UninitializedPropertyAccessException naming it, and the throw null after it is never
            // reached.
            if (controlsView == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("castControls");
                throw null;
            }
            controlsView.setVisibility(View.VISIBLE);
            nativePlayerActivity.setStatusVisible(false);
            View retryView = nativePlayerActivity.retryButton;
            if (retryView == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("retryButton");
                throw null;
            }
            retryView.setVisibility(View.GONE);
            View externalView = nativePlayerActivity.externalButton;
            if (externalView == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("externalButton");
                throw null;
            }
            externalView.setVisibility(View.GONE);
            nativePlayerActivity.updateCastPlayPause();
            cast.CastSessionInfo session = this.castSession;
            // getClass() only throws NullPointerException for a null session; assertMainThread
            // then guards the read of session.device.
            session.getClass();
            checks.ThreadChecks.assertMainThread();
            CastDevice castDevice = session.device;
            // With no device, or a null string on it, the label falls back to Chromecast, giving
            // the title 'Transmitindo para Chromecast'.
            String deviceName = castDevice != null ? castDevice.A : null;
            if (deviceName == null) {
                deviceName = "Chromecast";
            }
            nativePlayerActivity.showStatus("Transmitindo para ".concat(deviceName), "Controle básico ativo no celular: pausar, avançar/voltar e desconectar.", null);
            return;
        }
        // On failure the status panel is made visible and the cast controls are hidden before the
        // title and message are replaced.
        nativePlayerActivity.setStatusVisible(true);
        nativePlayerActivity.hideCastControls();
        TextView titleView = nativePlayerActivity.statusTitle;
        if (titleView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("statusTitle");
            throw null;
        }
        titleView.setText("Falha ao carregar na TV");
        TextView messageView = nativePlayerActivity.statusMessage;
        if (messageView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("statusMessage");
            throw null;
        }
        messageView.setText("A conexão foi feita, mas o receiver rejeitou o stream. Verifique URL, headers e autenticação do conteúdo.");
    }
}
