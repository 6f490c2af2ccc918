package catalog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.player.ZapCategory;
import app.player.ZapCategoryOrderComparator;
import app.player.ZapChannel;

/**
 * Zapping catalogue: the categories in ZapCategoryOrderComparator order and, for each category
 * id, its channels in the order they were given.
 */
public final class ZapCatalog {
    public final List<ZapCategory> categories;
    private final Map<String, List<ZapChannel>> channelsByCategory = new LinkedHashMap<>();

    public ZapCatalog(List<ZapCategory> categories, List<ZapChannel> channels) {
        List<ZapCategory> sorted = new ArrayList<>(categories);
        Collections.sort(sorted, new ZapCategoryOrderComparator());
        this.categories = sorted;
        for (ZapChannel channel : channels) {
            List<ZapChannel> list = channelsByCategory.get(channel.categoryId);
            if (list == null) {
                list = new ArrayList<>();
                channelsByCategory.put(channel.categoryId, list);
            }
            list.add(channel);
        }
    }

    /** Channels of the category, or an empty list for an unknown id. */
    public List<ZapChannel> channelsFor(String categoryId) {
        List<ZapChannel> list = channelsByCategory.get(categoryId);
        return list == null ? Collections.emptyList() : list;
    }
}
