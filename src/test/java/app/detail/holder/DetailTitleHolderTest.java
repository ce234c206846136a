/*
 * Binds two DetailTitle values, an article and a column, into DetailTitleHolder and reads its
 * DetailTitleBinding to check which views show and how they are styled. holder() inflates a new
 * binding for each case, so no state carries over from the first bind to the second.
 */
package app.detail.holder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import org.robolectric.RuntimeEnvironment;

import app.databinding.DetailTitleBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.R;
import org.pelsatra.rss.data.model.item.detail_article.DetailTitle;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailTitleHolderTest {

    private DetailTitleHolder holder() {
        // AppTheme is wrapped around the application context so theme attributes in the layout
        // resolve during inflation.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        FrameLayout parent = new FrameLayout(context);
        return new DetailTitleHolder(DetailTitleBinding.inflate(LayoutInflater.from(context), parent));
    }

    /**
     * An article's title block shows its writer and no rating row; a column (box profile) hides the
     * writer, colours the date with the channel and shows its editorial rating as filled stars.
     */
    @Test
    public void showsWriterForArticlesAndTheRatingAndChannelDateForColumns() {
        // The plain application context is used only to resolve the expected colours.
        Context context = RuntimeEnvironment.getApplication();
        DetailTitleHolder article = holder();
        // Empty first string, rating 0 and false for an article; the column below passes "Kolom",
        // 3 and true, which switch subtitle, writer, divider, date colour and rating.
        article.bind(new DetailTitle("", "Banjir rendam lima kecamatan", "Tim Redaksi \u2022 Berita", "Senin, 15 Des 2026", 0, false));
        DetailTitleBinding b = article.getBinding();
        assertEquals("Banjir rendam lima kecamatan", b.titleText.getText().toString());
        assertEquals(View.GONE, b.subtitleText.getVisibility());
        assertEquals(View.VISIBLE, b.writerText.getVisibility());
        assertEquals("Tim Redaksi \u2022 Berita", b.writerText.getText().toString());
        assertEquals(View.GONE, b.divider.getVisibility());
        assertEquals(ContextCompat.getColor(context, R.color.text_subdued), b.dateText.getCurrentTextColor());

        DetailTitleHolder column = holder();
        column.bind(new DetailTitle("Kolom", "Menata kota pesisir", "Kolumnis", "Senin, 15 Des 2026", 3, true));
        b = column.getBinding();
        assertEquals(View.VISIBLE, b.subtitleText.getVisibility());
        assertEquals(View.GONE, b.writerText.getVisibility());
        assertEquals(ContextCompat.getColor(context, R.color.channel_semi), b.dateText.getCurrentTextColor());
        assertEquals(View.VISIBLE, b.divider.getVisibility());
        // Rating 3 fills stars 0 to 2 and leaves star 3 as an outline, as the two drawable checks
        // below show.
        assertEquals("3", b.ratingText.getText().toString());
        assertEquals(R.drawable.ic_star_black_24dp, shadowOf(b.ratingBar.getStars()[2].getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_star_border_black_24dp, shadowOf(b.ratingBar.getStars()[3].getDrawable()).getCreatedFromResId());
    }
}
