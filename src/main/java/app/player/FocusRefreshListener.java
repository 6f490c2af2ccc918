/*
 * Redraws the category list whenever the watched view gains focus, so ZapCategoryAdapter re-reads
 * the panel's selected category and repaints its highlight.
 */
package app.player;

import android.view.View;

public final class FocusRefreshListener implements View.OnFocusChangeListener {
    public final ZapCategoryAdapter adapter;

    public FocusRefreshListener(ZapCategoryAdapter listAdapter) {
        this.adapter = listAdapter;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.adapter.notifyDataSetChanged();
        }
    }
}
