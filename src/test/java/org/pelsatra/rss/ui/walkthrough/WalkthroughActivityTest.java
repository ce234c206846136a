/*
 * Walks the onboarding pager through a WalkthroughActivity built by Robolectric. Skip must jump to
 * the last of six pages, hide itself and turn the footer into the start label. Back must step one
 * page and show skip again. The footer must store onboarding_version 1, start MainActivity and
 * finish the walkthrough. PreferenceStore.instance is cleared first, so the store read at the end
 * belongs to this test's application.
 */
package org.pelsatra.rss.ui.walkthrough;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.rss.dao.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.R;
import org.pelsatra.rss.ui.custom.CustomViewPager;
import org.pelsatra.rss.ui.custom.IndicatorView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WalkthroughActivityTest {

    @Test
    public void skipJumpsToTheLastPageBackStepsOnePageAndTheFooterFinishesOnboarding() {
        // The store's singleton keeps the first test's application; this test reads its own.
        PreferenceStore.instance = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalkthroughActivity.class);
        WalkthroughActivity activity = Robolectric.buildActivity(WalkthroughActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.txt_title);
        TextView skip = activity.findViewById(R.id.txt_action);
        TextView footer = activity.findViewById(R.id.txt_footer);
        CustomViewPager pager = activity.findViewById(R.id.walkthrough_pager);
        IndicatorView indicator = activity.findViewById(R.id.indicator);

        assertEquals(activity.getString(R.string.walkthrough_title_1), title.getText().toString());
        // The adapter and the indicator must agree on six pages, numbered 0 to 5.
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(6, indicator.getMaxItem());

        // Skip moves from page 0 to page 5; the looper is idled so that the page change and the
        // views it updates take effect.
        skip.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, pager.getCurrentItem());
        assertEquals(5, indicator.getCurrent());
        assertEquals(View.GONE, skip.getVisibility());
        assertEquals(activity.getString(R.string.walkthrough_start), footer.getText().toString());
        assertTrue(title.getText().toString().contains("smartphone"));

        // Back on the last page goes to page 4 rather than leaving the screen, and skip is shown
        // again.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, pager.getCurrentItem());
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertEquals(activity.getString(R.string.walkthrough_title_5), title.getText().toString());

        // The footer is clicked on page 4, which shows its finishing action is not tied to the
        // last page.
        footer.performClick();
        // This reads through the same singleton the screen uses, now built with this test's
        // application.
        assertEquals(1, PreferenceStore.getInstance(activity).prefs.getInt("onboarding_version", 0));
        assertEquals("org.pelsatra.rss.ui.main.MainActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
