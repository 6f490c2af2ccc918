package app.player;

/**
 * Modo 0: encerra a entrada de texto sem valor.
 * Demais modos: aplica a velocidade de reprodução escolhida pelo usuário.
 */
public final class ChoiceClickListener implements android.content.DialogInterface.OnClickListener {
    /**
     * mode decides how target and payload are cast. In mode 0 they are the result holder and the
     * callback; in any other mode they are an ExoPlayer and a float[] of speeds.
     */
    public final int mode;
    public final Object target;
    public final Object payload;

    public ChoiceClickListener(Object resultHolder, int mode, Object callback) {
        this.mode = mode;
        this.target = resultHolder;
        this.payload = callback;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialogInterface, int index) {
        switch (mode) {
            case 0: {
                // mode 0: cancelamento da entrada de texto
                com.example.classe_play.MainActivity.sendOnce(
                        (kotlin.jvm.internal.Ref.BooleanRef) target,
                        (io.flutter.plugin.common.MethodChannel.Result) payload,
                        null);
                break;
            }
            default: {
                // demais modos: velocidade escolhida na lista
                float[] speeds = (float[]) payload;
                // index comes from the list item and must be within speeds. A shorter array
                // throws.
                float selected_speed = speeds[index];
                engine.PlayerEngine player_impl = (engine.PlayerEngine) target;
                player_impl.verifyThread();
                media.PlaybackParameters current = player_impl.playbackState.playbackParameters;
                // The second argument is copied from the current value's pitch, so only the first
                // argument changes.
                player_impl.setPlaybackParameters(new media.PlaybackParameters(selected_speed, current.pitch));
            }
        }
    }
}
