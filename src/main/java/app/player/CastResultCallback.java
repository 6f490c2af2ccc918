package app.player;

import android.view.View;
import android.widget.TextView;

import com.example.classe_play.NativePlayerActivity;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.common.api.Status;

/**
 * Handles the result of loading media on the cast session and switches the screen between cast
 * controls and a failure message.
 */
public final class CastResultCallback implements r2.k_2 {
    public final NativePlayerActivity activity;
    public final cast.CastSessionInfo castSession;

    public CastResultCallback(NativePlayerActivity nativePlayerActivity, cast.CastSessionInfo dVar) {
        this.activity = nativePlayerActivity;
        this.castSession = dVar;
    }

    @Override // r2.k_2
    public final void a(r2.j_2 rawResult) {
        r2.j_2 result = (l2.k_2) rawResult;
        int i = NativePlayerActivity.DEFAULT_FLAG;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "result");
        Status statusA = result.a();
        NativePlayerActivity nativePlayerActivity = this.activity;
        // A status x of 0 or less counts as success. A null status or a positive value takes the
        // failure branch.
        if (statusA != null && statusA.x <= 0) {
            engine.PlayerEngine player = nativePlayerActivity.player;
            if (player != null) {
                // On success the local player gets setPlayWhenReady(false), and the phone-side retry and
                // external buttons are hidden. Control moves to the cast controls.
                player.setPlayWhenReady(false);
            }
            View view = nativePlayerActivity.castControls;
            if (view == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("castControls");
                throw null;
            }
            view.setVisibility(0);
            nativePlayerActivity.setStatusVisible(false);
            View view2 = nativePlayerActivity.retryButton;
            if (view2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("retryButton");
                throw null;
            }
            view2.setVisibility(8);
            View view3 = nativePlayerActivity.externalButton;
            if (view3 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("externalButton");
                throw null;
            }
            view3.setVisibility(8);
            nativePlayerActivity.updateCastPlayPause();
            cast.CastSessionInfo dVar = this.castSession;
            dVar.getClass();
            checks.ThreadChecks.assertMainThread();
            CastDevice castDevice = dVar.device;
            // The name falls back to "Chromecast" when there is no device or its A value is null.
            String str = castDevice != null ? castDevice.A : null;
            if (str == null) {
                str = "Chromecast";
            }
            nativePlayerActivity.showStatus("Transmitindo para ".concat(str), "Controle básico ativo no celular: pausar, avançar/voltar e desconectar.", null);
            return;
        }
        // On failure the status panel is shown and the cast controls are hidden, so only the
        // rejection message remains on screen.
        nativePlayerActivity.setStatusVisible(true);
        nativePlayerActivity.hideCastControls();
        TextView textView = nativePlayerActivity.statusTitle;
        if (textView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("statusTitle");
            throw null;
        }
        textView.setText("Falha ao carregar na TV");
        TextView textView2 = nativePlayerActivity.statusMessage;
        if (textView2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("statusMessage");
            throw null;
        }
        textView2.setText("A conexão foi feita, mas o receiver rejeitou o stream. Verifique URL, headers e autenticação do conteúdo.");
    }
}
