package app.dispatch;

import android.view.View;
import android.widget.ListView;

import analytics.AnalyticsCollector;

import app.player.ZapPickerPanel;

/**
 * Small posted UI step, chosen by kind: 9 hides a view at the end of its slide-out, 10 and 11 give
 * a view focus, 12 focuses the zapping panel's category list on the selected category, and 24 runs
 * the analytics collector's release on its own thread.
 */
public final class DispatchAction implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 9:
                ((View) this.target).setVisibility(View.GONE);
                return;
            case 12: {
                ZapPickerPanel panel = (ZapPickerPanel) this.target;
                ListView list = panel.categoryList;
                if (list != null) {
                    list.requestFocus();
                    list.setSelection(panel.selectedCategory);
                }
                return;
            }
            case 24:
                ((AnalyticsCollector) this.target).releaseInternal();
                return;
            default:
                ((View) this.target).requestFocus();
        }
    }
}
