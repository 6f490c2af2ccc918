/*
 * Handles list item clicks in one of two modes, chosen by type. Type 0 only moves focus to a
 * target ListView. Any other type treats the target as a ZapPickerPanel. The clicked position is
 * resolved to a channel of the panel's selected category, stored as the selected URL and passed to
 * the pick callback, and the panel is closed if it is open.
 */
package app.player;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import catalog.ZapCatalog;
import kotlin.collections.CollectionsKt;

public final class ListItemClickListener implements AdapterView.OnItemClickListener {
    public final int type;
    public final Object target;

    public ListItemClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        ZapChannel zapChannel;
        switch (this.type) {
            case 0:
                ((ListView) this.target).requestFocus();
                return;
            default:
                ZapPickerPanel panel = (ZapPickerPanel) this.target;
                ZapCatalog catalog = panel.catalog;
                if (catalog != null) {
                    List list = catalog.categories;
                    // getOrNull yields null for an out-of-range index, so a stale selectedCategory
                    // or position finds no channel and the click is ignored.
                    ZapCategory zapCategory = (ZapCategory) CollectionsKt.getOrNull(list, panel.selectedCategory);
                    if (zapCategory != null) {
                        zapChannel = (ZapChannel) CollectionsKt.getOrNull(catalog.channelsFor(zapCategory.categoryId), position);
                    } else {
                        zapChannel = null;
                    }
                } else {
                    zapChannel = null;
                }
                if (zapChannel != null) {
                    panel.selectedUrl = zapChannel.streamUrl;
                    panel.onChannelPicked.invoke(zapChannel);
                    // When the panel is already closed, only the pick callback runs and no
                    // visibility callback is sent.
                    if (panel.panelOpen) {
                        View container = panel.container;
                        if (container != null) {
                            container.setVisibility(View.GONE);
                        }
                        panel.panelOpen = false;
                        panel.onVisibilityChanged.invoke(Boolean.FALSE);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
