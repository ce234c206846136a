/*
 * Turns the root JSON object into a list of RssDaoItem, one per element of its item array. Each
 * item gets the text fields, the subtitle when it is plain text, a numeric count, and the caption
 * and cover URL from enclosure/@attributes. root must be set before parseItems is called; an
 * absent or null item key yields an empty list.
 */
package rss;

import java.util.ArrayList;

import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.json.JSONArray;
import org.json.JSONObject;

public final class RssEnclosureItemsParser {
    public JSONObject root;

    public final ArrayList<RssDaoItem> parseItems() throws Exception {
        ArrayList<RssDaoItem> items = new ArrayList<>();
        JSONObject root = this.root;
        if (!root.isNull("item")) {
            // getJSONArray throws when item is a single object rather than an array, and the
            // exception leaves parseItems.
            JSONArray entries = root.getJSONArray("item");
            int entryCount = entries.length();
            for (int i = 0; i < entryCount; i++) {
                JSONObject entry = entries.getJSONObject(i);
                RssDaoItem item = new RssDaoItem();
                // optString gives an empty string rather than null when a key is absent.
                item.title = entry.optString("title");
                if (!entry.isNull("subtitle")) {
                    // Only a plain-text subtitle is kept; an object subtitle is skipped.
                    try {
                        entry.getJSONObject("subtitle");
                    } catch (Exception e) {
                        item.subtitle = entry.getString("subtitle");
                        e.printStackTrace();
                    }
                }
                item.pubDate = entry.optString("pubDate");
                item.description = entry.optString("description");
                item.editor = entry.optString("editor");
                item.penulis = entry.optString("penulis");
                item.reporter = entry.optString("reporter");
                item.kanal = entry.optString("kanal");
                item.URL = entry.optString("link");
                try {
                    // A missing count becomes an empty string, which parseInt rejects, so count
                    // keeps the RssDaoItem default; "12" sets 12.
                    item.count = Integer.parseInt(entry.optString("count"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!entry.isNull("enclosure")) {
                    // isNull is true for an absent key or JSON null; a present enclosure that is
                    // not an object makes getJSONObject throw.
                    JSONObject enclosure = entry.getJSONObject("enclosure");
                    if (!enclosure.isNull("@attributes")) {
                        JSONObject attributes = enclosure.getJSONObject("@attributes");
                        item.caption = attributes.optString("caption");
                        if (!attributes.isNull("url")) {
                            item.cover = attributes.optString("url");
                        }
                    }
                }
                items.add(item);
            }
        }
        return items;
    }
}
