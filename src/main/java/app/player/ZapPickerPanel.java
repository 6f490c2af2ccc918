/*
 * Holds the state and view helpers of the channel picker: the catalog, the selected category
 * index, the playing stream URL and the two ListViews. selectCategory loads a category's channels
 * into a new ZapChannelAdapter, selects the playing channel or the first one, and updates the
 * now/next line through showNowNext. The selection and click listeners call back into these
 * methods and fields. Rows come from createItemView, and sizes scale by the screen density read at
 * construction.
 */
package app.player;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.classe_play.NativePlayerActivity;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;
import catalog.ZapCatalog;

public final class ZapPickerPanel {
    public static final int textColor = Color.parseColor("#F5F5FA");
    public static final int accentColor = Color.parseColor("#A78BFA");
    public static final int alertColor = Color.parseColor("#FF5A5A");
    /** Dimmed text colour of the now/next line. */
    public static final int SECONDARY_TEXT_COLOR = Color.parseColor("#B3F5F5FA");
    /**
     * Three gradient stops: createBackground uses all three from left to right, while the category
     * highlight bar uses only the first and the third.
     */
    public static final int[] gradientColors = {Color.parseColor("#B13BE0"), Color.parseColor("#7C3AED"), Color.parseColor("#2E6BE6")};
    public final NativePlayerActivity activity;
    public ZapCategoryAdapter categoryAdapter;
    public ListView categoryList;
    public ListView channelList;
    public FrameLayout container;
    public final float density;
    /**
     * Null until a catalog is assigned; while it is null, selectCategory returns at once and the
     * listeners resolve no channel.
     */
    public ZapCatalog catalog;
    /**
     * Index into catalog.categories. The category adapter reads it for its highlight, and the
     * listeners read it to find the current category.
     */
    public int selectedCategory;
    /**
     * Stream URL of the chosen channel; while it is null, no channel row is marked.
     */
    public String selectedUrl;
    public String pendingUrl;
    /** Category id to show first when the panel opens; null picks the playing channel's. */
    public String lastSelection;
    /**
     * True while the panel is shown. Back closes it; so does the next channel click, which also
     * hides the container.
     */
    public boolean panelOpen;
    public TextView nowNextText;
    public final ChannelSelectHandler onChannelPicked;
    public final ChannelSelectHandler onVisibilityChanged;

    public ZapPickerPanel(NativePlayerActivity activity, ChannelSelectHandler onChannelPicked, ChannelSelectHandler onVisibilityChanged) {
        this.activity = activity;
        this.onChannelPicked = onChannelPicked;
        this.onVisibilityChanged = onVisibilityChanged;
        this.density = activity.getResources().getDisplayMetrics().density;
    }

    public static final TextView createItemView(ZapPickerPanel panel, float textSize) {
        TextView textView = new TextView(panel.activity);
        textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        float density = panel.density;
        int vertical = (int) (11.0f * density);
        // Padding is 18 dp left, 16 dp right and 11 dp top and bottom; at density 2.0 that gives
        // 36, 22, 32 and 22 px.
        textView.setPadding((int) (18.0f * density), vertical, (int) (16.0f * density), vertical);
        textView.setTextColor(textColor);
        textView.setTextSize(textSize);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    public final InsetDrawable createBackground() {
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        int[] colors = gradientColors;
        // Arrays.copyOf gives the drawable its own array, so the shared static colours are left
        // untouched.
        GradientDrawable gradientDrawable = new GradientDrawable(orientation, Arrays.copyOf(colors, colors.length));
        float density = this.density;
        gradientDrawable.setCornerRadius(16.0f * density);
        // The 16 dp rounded gradient is inset by 8 dp on the left and right and by 5 dp on the top
        // and bottom.
        return new InsetDrawable(gradientDrawable, (int) (8.0f * density), (int) (5.0f * density), (int) (8.0f * density), (int) (5.0f * density));
    }

    public final void selectCategory(int index) {
        ZapCatalog groups;
        ZapCategory zapCategory;
        ZapCatalog current = this.catalog;
        // Returns quietly when there is no catalog or the index lies outside the category list.
        if (current == null || (groups = current) == null || (zapCategory = (ZapCategory) kotlin.collections.CollectionsKt.getOrNull(groups.categories, index)) == null) {
            return;
        }
        List<ZapChannel> channels = groups.channelsFor(zapCategory.categoryId);
        ListView listView = this.channelList;
        if (listView != null) {
            listView.setAdapter(new ZapChannelAdapter(this, channels, this.selectedUrl));
        }
        Iterator<ZapChannel> it = channels.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(it.next().streamUrl, this.selectedUrl)) {
                break;
            } else {
                i++;
            }
        }
        // Falls back to the first row when the playing URL is not in this category. For example, a
        // match at the third channel gives 2, while no match gives -1 and then 0.
        int selection = i >= 0 ? i : 0;
        ListView listView2 = this.channelList;
        if (listView2 != null) {
            listView2.setSelection(selection);
        }
        // For an empty category, getOrNull returns null, which clears the now/next text.
        showNowNext((ZapChannel) kotlin.collections.CollectionsKt.getOrNull(channels, selection));
    }

    public final void showNowNext(ZapChannel channel) {
        String nextRaw;
        String nowRaw;
        TextView textView = this.nowNextText;
        if (textView == null) {
            return;
        }
        String next = null;
        String now = (channel == null || (nowRaw = channel.epgNow) == null) ? null : StringsKt.trim(nowRaw).toString();
        if (now == null) {
            now = "";
        }
        if (channel != null && (nextRaw = channel.epgNext) != null) {
            next = StringsKt.trim(nextRaw).toString();
        }
        String nextText = next != null ? next : "";
        // The text depends on the trimmed now title. An empty now title gives empty text even when
        // a next title exists. A now title alone gives "Agora · News", and both titles give "Agora
        // · News      Depois · Sports".
        String text = now.length() != 0 ? nextText.length() == 0 ? "Agora \u00b7 ".concat(now) : "Agora \u00b7 ".concat(now) + "      Depois \u00b7 " + nextText : "";
        textView.setText(text);
    }
}
