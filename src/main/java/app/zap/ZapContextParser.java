package app.zap;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.player.ZapCategory;
import app.player.ZapChannel;
import catalog.ZapCatalog;

/**
 * Reads a zapping catalogue, from the intent's zap context or from the zap_data.json cache:
 * {"focusCategoryId": "...", "categories": [{"id", "name", "order"}], "channels": [{"id",
 * "name", "categoryId", "streamUrl", "logo", "streamId", "epgNow", "epgNext"}]}. An entry that
 * lacks a required field (category id and name; channel id, name, categoryId and streamUrl) is
 * skipped. focusCategoryId is read by the caller.
 */
public final class ZapContextParser {
    public static ZapCatalog parse(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        List<ZapCategory> categories = new ArrayList<>();
        JSONArray categoryArray = root.optJSONArray("categories");
        for (int i = 0; categoryArray != null && i < categoryArray.length(); i++) {
            JSONObject item = categoryArray.optJSONObject(i);
            String id = text(item, "id");
            String name = text(item, "name");
            if (id != null && name != null) {
                categories.add(new ZapCategory(id, item.optInt("order", 0), name));
            }
        }
        List<ZapChannel> channels = new ArrayList<>();
        JSONArray channelArray = root.optJSONArray("channels");
        for (int i = 0; channelArray != null && i < channelArray.length(); i++) {
            JSONObject item = channelArray.optJSONObject(i);
            String id = text(item, "id");
            String name = text(item, "name");
            String categoryId = text(item, "categoryId");
            String streamUrl = text(item, "streamUrl");
            if (id != null && name != null && categoryId != null && streamUrl != null) {
                channels.add(new ZapChannel(id, name, categoryId, streamUrl, text(item, "logo"),
                        text(item, "streamId"), text(item, "epgNow"), text(item, "epgNext")));
            }
        }
        return new ZapCatalog(categories, channels);
    }

    /** The trimmed value, or null when the entry is missing, null or blank. */
    private static String text(JSONObject item, String key) {
        if (item == null || item.isNull(key)) {
            return null;
        }
        String value = item.optString(key).trim();
        return value.isEmpty() ? null : value;
    }
}
