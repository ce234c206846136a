/*
 * Converts the root JSON object into RssDaoItem entries for a layout where the publish date sits
 * under date, the text under summary, and the cover and caption under images. Every item also gets
 * total_page from the root metadata object. An absent or null item key yields an empty list.
 */
package rss;

import java.util.ArrayList;

import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.json.JSONArray;
import org.json.JSONObject;

public final class RssItemsParser {
    public JSONObject root;

    public final ArrayList<RssDaoItem> parseItems() throws Exception {
        ArrayList<RssDaoItem> items = new ArrayList<>();
        JSONObject root = this.root;
        if (!root.isNull("item")) {
            JSONArray entries = root.getJSONArray("item");
            // Read once for the whole list; when item is present, metadata must be an object too,
            // or getJSONObject throws and no list is returned.
            JSONObject data = root.getJSONObject("metadata");
            for (int i = 0; i < entries.length(); i++) {
                JSONObject jsonObject = entries.getJSONObject(i);
                RssDaoItem item = new RssDaoItem();
                item.title = jsonObject.optString("title");
                item.subtitle = jsonObject.optString("subtitle");
                JSONObject date = jsonObject.optJSONObject("date");
                if (date != null) {
                    item.pubDate = date.optString("publish");
                }
                item.description = jsonObject.optString("summary");
                item.editor = jsonObject.optString("editor");
                item.penulis = jsonObject.optString("penulis");
                item.reporter = jsonObject.optString("reporter");
                item.kanal = jsonObject.optString("kanal");
                item.URL = jsonObject.optString("link");
                // optInt gives 0 when total_page is missing or not numeric, and every item gets
                // the same value.
                item.totalPage = data.optInt("total_page");
                item.news_type = jsonObject.optString("news_type");
                if (!jsonObject.isNull("images")) {
                    // images must be an object when present; otherwise optJSONObject returns null
                    // and the call throws NullPointerException.
                    item.cover = jsonObject.optJSONObject("images").optString("cover");
                    item.caption = jsonObject.optJSONObject("images").optString("caption");
                }
                try {
                    // A missing or non-numeric count is ignored without logging, leaving count at
                    // its default.
                    item.count = Integer.parseInt(jsonObject.optString("count"));
                } catch (Exception e) {
                }
                items.add(item);
            }
        }
        return items;
    }
}
