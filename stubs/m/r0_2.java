// Stand-in for AppCompat DropDownListView, the list inside a ListPopupWindow (appcompat AAR, not served here).
package m;

import android.content.Context;
import android.widget.ListView;

public class r0_2 extends ListView {
    public boolean listSelectionHidden;

    public r0_2(Context context) {
        super(context);
    }

    /** While hidden, the list draws no selector. */
    public void setListSelectionHidden(boolean hidden) {
        listSelectionHidden = hidden;
        invalidate();
    }
}
