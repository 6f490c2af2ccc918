package app.player;

import android.view.View;

/**
 * Kind 0 runs a NextEpisodeAction when its button is clicked; kind 1 closes a SportsProfileSheet.
 */
public final class NextEpisodeClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public NextEpisodeClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            ((NextEpisodeAction) this.target).run();
            return;
        }
        ((SportsProfileSheet) this.target).H(false);
    }
}
