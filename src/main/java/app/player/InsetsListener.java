package app.player;

import F.p0_2;

/**
 * Aplica os insets recebidos como padding da view.
 */
public final class InsetsListener implements m1.z_2, F.p {
    public final com.example.classe_play.NativePlayerActivity activity;

    public InsetsListener(com.example.classe_play.NativePlayerActivity nativePlayerActivity) {
        this.activity = nativePlayerActivity;
    }

    @Override
    public p0_2 a(android.view.View view, p0_2 insets) {
        int LIMIT_CODE = com.example.classe_play.NativePlayerActivity.DEFAULT_FLAG;
        try {
            // em tela cheia só um conjunto menor de tipos de inset é aplicado
            int inset_types = activity.fullscreen ? 128 : 647;
            y.b_2 combined_insets = insets.a.f(inset_types);
            int bottom_inset = combined_insets.d;
            int right_inset = combined_insets.c;
            int top_inset = combined_insets.b;
            int left_inset = combined_insets.a;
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
}
