/*
 * Feeds category names to the panel's category ListView. The row whose index equals the panel's
 * selectedCategory gets the accent colour, bold text and a gradient bar on the left. The highlight
 * is read from the panel at bind time, so notifyDataSetChanged is enough to move it.
 */
package app.player;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public final class ZapCategoryAdapter extends BaseAdapter {
    public final List<ZapCategory> categories;
    public final ZapPickerPanel owner;

    public ZapCategoryAdapter(ZapPickerPanel owner, List<ZapCategory> categories) {
        this.owner = owner;
        this.categories = categories;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.categories.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return this.categories.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        // Ids are only positions, so they do not stay stable across changes to the list.
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        ZapPickerPanel zapPickerPanel = this.owner;
        float density = zapPickerPanel.density;
        // Only a recycled TextView is reused; any other view is replaced by a fresh 16 sp row from
        // createItemView.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : null;
        if (textView == null) {
            textView = ZapPickerPanel.createItemView(zapPickerPanel, 16.0f);
        }
        textView.setText(this.categories.get(position).categoryName);
        boolean selected = position == zapPickerPanel.selectedCategory;
        textView.setTextColor(selected ? ZapPickerPanel.accentColor : ZapPickerPanel.textColor);
        textView.setTypeface(null, selected ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        GradientDrawable gradientDrawable = null;
        if (selected) {
            zapPickerPanel.getClass();
            GradientDrawable indicator = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{ZapPickerPanel.gradientColors[0], ZapPickerPanel.gradientColors[2]});
            indicator.setCornerRadius(2.0f * density);
            // The bar is 4 by 24 dp and runs from the first to the third panel gradient colour; at
            // density 3.0 it is 12 by 72 px.
            indicator.setSize((int) (density * 4.0f), (int) (24.0f * density));
            gradientDrawable = indicator;
        }
        // Passing null for unselected rows removes a bar left over from a recycled view.
        textView.setCompoundDrawablesWithIntrinsicBounds(gradientDrawable, null, null, null);
        textView.setCompoundDrawablePadding((int) (10.0f * density));
        return textView;
    }
}
