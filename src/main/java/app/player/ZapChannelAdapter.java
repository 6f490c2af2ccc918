/*
 * Feeds the channels of one category to the panel's channel ListView. The row whose stream URL
 * equals the selectedUrl captured at construction gets the accent colour, bold text and a dot on
 * the right. Because that URL is fixed for each adapter, selectCategory builds a new adapter to
 * move the mark.
 */
package app.player;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ZapChannelAdapter extends BaseAdapter {
    public final List<ZapChannel> channels;
    public final ZapPickerPanel owner;
    public final String selectedUrl;

    public ZapChannelAdapter(ZapPickerPanel owner, List<ZapChannel> channels, String selectedUrl) {
        this.owner = owner;
        this.channels = channels;
        this.selectedUrl = selectedUrl;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.channels.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return this.channels.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        ZapPickerPanel zapPickerPanel = this.owner;
        float density = zapPickerPanel.density;
        // Reuses only a recycled TextView; anything else gets a new 15 sp row.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : null;
        if (textView == null) {
            textView = ZapPickerPanel.createItemView(zapPickerPanel, 15.0f);
        }
        ZapChannel zapChannel = this.channels.get(position);
        textView.setText(zapChannel.channelName);
        String url = this.selectedUrl;
        // A null selectedUrl marks no row, and several channels that share the URL would all be
        // marked.
        boolean selected = url != null ? Intrinsics.areEqual(zapChannel.streamUrl, url) : false;
        textView.setTypeface(null, selected ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        textView.setTextColor(selected ? ZapPickerPanel.accentColor : ZapPickerPanel.textColor);
        GradientDrawable gradientDrawable = null;
        if (selected) {
            int color = ZapPickerPanel.accentColor;
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(color);
            // The dot is 9 dp across; at density 2.0 it is 18 by 18 px.
            int size = (int) (9.0f * density);
            dot.setSize(size, size);
            gradientDrawable = dot;
        }
        // The third slot is the right-hand drawable; null clears a dot left on a recycled row.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, gradientDrawable, null);
        textView.setCompoundDrawablePadding((int) (10.0f * density));
        return textView;
    }
}
