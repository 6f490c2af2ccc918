package app.player;

import android.view.WindowInsets;

/**
 * Aplica os insets recebidos como padding da view e acompanha a visibilidade dos controles.
 */
public final class InsetsListener implements androidx.media3.ui.PlayerView.ControllerVisibilityListener, android.view.View.OnApplyWindowInsetsListener {
    public final com.example.classe_play.NativePlayerActivity activity;

    public InsetsListener(com.example.classe_play.NativePlayerActivity nativePlayerActivity) {
        this.activity = nativePlayerActivity;
    }

    @Override
    public WindowInsets onApplyWindowInsets(android.view.View view, WindowInsets insets) {
        try {
            // em tela cheia só um conjunto menor de tipos de inset é aplicado
            int inset_types = activity.fullscreen ? 128 : 647;
            android.graphics.Insets combined_insets = insets.getInsets(inset_types);
            int bottom_inset = combined_insets.bottom;
            int right_inset = combined_insets.right;
            int top_inset = combined_insets.top;
            int left_inset = combined_insets.left;
            // setPadding is skipped when all four sides already match.
            if (view.getPaddingLeft() != left_inset ||
                    view.getPaddingTop() != top_inset ||
                    view.getPaddingRight() != right_inset ||
                    view.getPaddingBottom() != bottom_inset) {
                view.setPadding(left_inset, top_inset, right_inset, bottom_inset);
            }
        } catch (Exception error) {
            // falhas ao aplicar os insets são ignoradas
        }
        return insets;
    }

    /**
     * Controller visibility callback of the player view: records whether the controller shows, and
     * in fill-mode configuration lets the FAB follow it.
     */
    @Override
    public void onVisibilityChanged(int visibility) {
        activity.controllerVisible = visibility == android.view.View.VISIBLE;
        if (activity.fabCyclesFillMode) {
            activity.updateFullscreenFab(activity.controllerVisible);
        }
    }
}
