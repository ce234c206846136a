/*
 * Drives SplashPresenter.checkOnboarding three times against one preference store and a recording
 * view. With no onboarding_version stored it opens the walkthrough and turns push_enable on. With
 * version 1 stored it opens the main screen, and with no view attached it records nothing.
 */
package splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.component.AppComponentImpl;
import app.rss.dao.PreferenceStore;

import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.DetikApp;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashPresenterTest {

    /**
     * Each view call appends its name and a space, so the string shows the calls in order, for
     * example "walkthrough main " after two runs.
     */
    private final StringBuilder opened = new StringBuilder();

    @Test
    public void firstRunEnablesPushAndOpensTheWalkthroughLaterRunsOpenMain() {
        // The store's singleton keeps the first test's application; this test reads its own.
        PreferenceStore.instance = null;
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "org.pelsatra.rss.firebaseinitprovider");
        DetikApp app = (DetikApp) RuntimeEnvironment.getApplication();
        AppComponentImpl c = app.appComponent;
        SplashPresenter presenter = new SplashPresenter(c.getSession(), c.getPreferenceStore(), c.getFileStore(),
                c.getBookmarkRepository(), c.getContentRepository(), c.getSearchRepository(), c.getAdManager());
        presenter.view = new SplashView() {
            @Override public void openMain() { opened.append("main "); }
            @Override public void openWalkthrough() { opened.append("walkthrough "); }
        };
        PreferenceStore prefs = PreferenceStore.getInstance(app);
        // push_enable is forced to false so that the next assertion proves checkOnboarding itself
        // turns it on.
        prefs.putBoolean("push_enable", false);

        presenter.checkOnboarding();
        assertEquals("walkthrough ", opened.toString());
        assertTrue(prefs.prefs.getBoolean("push_enable", false));

        // putInt takes the value first and the key second.
        prefs.putInt(1, "onboarding_version");
        presenter.checkOnboarding();
        assertEquals("walkthrough main ", opened.toString());

        // With no screen attached nothing opens.
        presenter.view = null;
        presenter.checkOnboarding();
        assertEquals("walkthrough main ", opened.toString());
    }
}
