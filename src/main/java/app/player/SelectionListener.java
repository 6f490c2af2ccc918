/*
 * Reacts to changes of the highlighted row, with the owner and the behaviour chosen by type. Type
 * 0 switches the ZapPickerPanel to a newly highlighted category and reloads its channels. Type 1
 * updates the now/next line for the highlighted channel without playing it. Other types cast the
 * owner to D0_2 and unhide the selection of its z list. Clearing the selection changes nothing.
 */
package app.player;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import catalog.ZapCatalog;
import kotlin.collections.CollectionsKt;
import m.D0_2;
import m.r0_2;

public final class SelectionListener implements AdapterView.OnItemSelectedListener {
    public final int type;
    public final Object owner;

    public SelectionListener(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        switch (this.type) {
            case 0: {
                ZapPickerPanel panel = (ZapPickerPanel) this.owner;
                // Repeated events for the same row are skipped, because selectCategory replaces
                // the channel adapter and resets the channel selection each time. The index is
                // also stored, since the category adapter and both listeners read selectedCategory
                // later.
                if (position != panel.selectedCategory) {
                    panel.selectedCategory = position;
                    panel.selectCategory(position);
                }
                return;
            }
            case 1: {
                ZapChannel zapChannel;
                ZapPickerPanel panel = (ZapPickerPanel) this.owner;
                ZapCatalog catalog = panel.catalog;
                if (catalog != null) {
                    List list = catalog.categories;
                    ZapCategory zapCategory = (ZapCategory) CollectionsKt.getOrNull(list, panel.selectedCategory);
                    if (zapCategory != null) {
                        // This is the same lookup the click handler uses: a missing catalog,
                        // category or position gives null, which clears the now/next text.
                        zapChannel = (ZapChannel) CollectionsKt.getOrNull(catalog.channelsFor(zapCategory.categoryId), position);
                    } else {
                        zapChannel = null;
                    }
                } else {
                    zapChannel = null;
                }
                panel.showNowNext(zapChannel);
                return;
            }
            default:
                if (position != AdapterView.INVALID_POSITION) {
                    r0_2 dropDownList = ((D0_2) this.owner).z;
                    if (dropDownList != null) {
                        dropDownList.setListSelectionHidden(false);
                    }
                }
                return;
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView adapterView) {
    }

    private final void onCategoryNothingSelected(AdapterView adapterView) {
    }

    private final void onChannelNothingSelected(AdapterView adapterView) {
    }

    private final void onPopupNothingSelected(AdapterView adapterView) {
    }
}
