package app.feed;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.data.model.item.BillboardBannerItem;
import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.data.model.item.NewsFeedFokusItem;
import org.pelsatra.rss.data.model.item.NewsFeedVideoItem;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.data.model.pojo.NewsFeedBreakingNews;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The feed's item kinds: which row each item gets, by the channel and the first of its fields that matches. */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedAdapterKindsTest {

    private static RssDaoItem item(String title) {
        RssDaoItem item = new RssDaoItem();
        item.title = title;
        return item;
    }

    private static List<Integer> kinds(NewsFeedAdapter adapter, String channelId) {
        ChannelItem channel = new ChannelItem();
        channel.id = channelId;
        adapter.channel = channel;
        List<Integer> kinds = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            kinds.add(adapter.getItemViewType(i));
        }
        return kinds;
    }

    @Test
    public void eachItemGetsItsRowByChannelAndFirstMatchingField() {
        NewsFeedAdapter adapter = new NewsFeedAdapter();
        adapter.items = new ArrayList<>();
        // an empty feed has no rows, not even the loading footer
        assertEquals(0, adapter.getItemCount());

        RssDaoItem headline = item("headline");
        headline.isHeadline = true;
        RssDaoItem article = item("article");
        RssDaoItem breaking = item("breaking");
        breaking.breakingNews = new NewsFeedBreakingNews();
        RssDaoItem videoBox = item("");
        videoBox.videos = List.of(new NewsFeedVideoItem());
        RssDaoItem billboard = item("");
        billboard.ads = new BillboardBannerItem();
        // a headline that carries an ad shows the ad
        RssDaoItem adHeadline = item("headline with ad");
        adHeadline.isHeadline = true;
        adHeadline.ads = new BillboardBannerItem();
        adapter.items.addAll(List.of(headline, article, breaking, videoBox, billboard, adHeadline));

        // the home channel: headline, article, breaking news, video box, ads, then the loading footer
        assertEquals(List.of(0, 1, 14, 6, 7, 7, 3), kinds(adapter, "2"));
        // breaking news has its own row on the home channel only
        assertEquals(List.of(0, 1, 1, 6, 7, 7, 3), kinds(adapter, "10"));
        // lists without a headline row
        assertEquals(List.of(1, 1, 1, 6, 7, 7, 3), kinds(adapter, "lifestyle"));
        // the most-commented list shows every item without an ad as a ranked row
        assertEquals(List.of(5, 5, 5, 6, 7, 7, 3), kinds(adapter, "most_comment"));
    }

    @Test
    public void aFokusBoxShowsItsLabelAndItsStories() {
        NewsFeedAdapter adapter = new NewsFeedAdapter();
        RssDaoItem fokus = item("");
        fokus.fokusList = List.of(new NewsFeedFokusItem("7", "", "banjir", "Banjir di pesisir", "Fokus", 0));
        adapter.items = new ArrayList<>(List.of(fokus));
        assertEquals(List.of(13, 3), kinds(adapter, "2"));

        RecyclerView feed = new RecyclerView(RuntimeEnvironment.getApplication());
        feed.setLayoutManager(new LinearLayoutManager(feed.getContext()));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(feed, 13);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Fokus", ((TextView) holder.itemView.findViewById(2131362587)).getText().toString());
        assertEquals(1, ((RecyclerView) holder.itemView.findViewById(2131362585)).getAdapter().getItemCount());
    }
}
