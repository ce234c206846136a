/*
 * Exercises ProfileActivity both signed out and signed in. Before each test the Firebase content
 * provider is set up. Only tests that call signIn() start a NewsServer and route the app's
 * requests to it through StubServerInterceptor's property. signIn() goes from MainActivity's
 * profile photo to ProfileActivity and then to LoginActivity's web page. It fetches that page with
 * OkHttp, without following redirects, hands the redirect target to the WebView client, and checks
 * the session and token saved in preferences. The signed-in tests continue from the profile
 * controller that signIn() returns and from the login field it sets; stopServer undoes the
 * property and stops the server when one exists.
 */
package org.pelsatra.rss.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.feedlist.MultiCallbackDispatcher;
import app.net.StubServerInterceptor;

import com.google.android.gms.tasks.Tasks;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.pelsatra.rss.R;
import org.pelsatra.rss.ui.login.LoginActivity;
import org.pelsatra.rss.ui.notification.NotificationActivity;
import org.pelsatra.rss.ui.search.SearchJobTest;
import org.pelsatra.rss.ui.main.MainActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {
    /**
     * This stays null unless signIn() ran, which is why stopServer checks it before stopping.
     */
    private NewsServer server;
    /**
     * signIn() keeps the sign-in screen here so that a later step can reach its loginPresenter.
     */
    private LoginActivity login;

    @Before
    public void startFirebase() {
        // Android creates the manifest's content providers; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class,
                "org.pelsatra.rss.firebaseinitprovider");
    }

    @Test
    public void signedOutProfileOffersSignInAndOpensTheMenuScreens() {
        // the main menu's entry (MainMenuClickListener)
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)).setup().get();
        // Idling runs the work that ProfileActivity posted during setup before the row visibility
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // signed out: the sign-in row shows, the logout row does not
        assertEquals(View.VISIBLE, activity.binding.rowThree.getVisibility());
        assertEquals(View.GONE, activity.binding.rowTwelve.getVisibility());

        // Each row click starts an Intent that is popped and checked right away, so every
        // assertion sees only its own row's Intent.
        activity.binding.alloRow.performClick();
        assertEquals("org.pelsatra.rss.ui.login.LoginActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.binding.settingsRow.performClick();
        assertEquals("org.pelsatra.rss.ui.setting.SettingsActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.binding.accountRow.performClick();
        assertEquals("org.pelsatra.rss.ui.notification.NotificationActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @After
    public void stopServer() {
        // The property is cleared even when no server was started; clearing an unset property has
        // no effect.
        System.clearProperty(StubServerInterceptor.PROPERTY);
        if (server != null) server.stop();
    }

    /** Signs in from the main menu's profile, as a reader does; the profile stays open. */
    private ActivityController<ProfileActivity> signIn() throws Exception {
        // Each sign-in gets a fresh server, and its address goes into the property before any
        // activity can make a request.
        server = new NewsServer();
        System.setProperty(StubServerInterceptor.PROPERTY, server.start());
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("pelsatra_pref_file", 0);
        // The same onboarding_version value as in the kolom index test is stored before
        // MainActivity is built.
        prefs.edit().putInt("onboarding_version", 1).commit();

        // the main menu's profile photo opens the profile
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // Clicking the profile photo is expected to start ProfileActivity, whose Intent is used on
        // the next line.
        main.findViewById(R.id.main_profile_image).performClick();
        ActivityController<ProfileActivity> profile = Robolectric.buildActivity(ProfileActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The user is still signed out here, so the sign-in row must be showing.
        assertEquals(View.VISIBLE, profile.get().binding.rowThree.getVisibility());

        // "Masuk" opens the account page in the sign-in screen
        profile.get().binding.alloRow.performClick();
        login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(profile.get()).getNextStartedActivity()).setup().get();
        // Under Robolectric the WebView only records the URL it was asked to load; the page itself
        // is fetched below.
        String page = shadowOf(login.webView).getLastLoadedUrl();
        assertTrue(page, page.startsWith("https://connect.newsportal.example/accounts/register?"));
        // the page (the stand-in's) signs the user in and redirects to the callback with a code
        String callback;
        // Redirects are turned off so that the response's Location header, the callback URL
        // carrying the code, can be read instead of followed. The same interceptor sends the
        // request to the server.
        try (Response r = new OkHttpClient.Builder().followRedirects(false).addInterceptor(new StubServerInterceptor())
                .build().newCall(new Request.Builder().url(page).build()).execute()) {
            callback = r.header("Location");
        }
        // shouldOverrideUrlLoading must return true, meaning that the client takes the callback
        // itself and goes on to complete the sign-in.
        assertTrue(shadowOf(login.webView).getWebViewClient().shouldOverrideUrlLoading(login.webView, callback));
        // Runs up to 200 rounds of idling plus a 25 ms sleep (about 5 s), until LoginActivity
        // finishes.
        for (int i = 0; i < 200 && !login.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        String session = prefs.getString("newSessionId", "");
        assertTrue(server.signedIn(session));
        // The server must know the session saved under newSessionId, and the access token must be
        // token- followed by that session, so a session abc gives token-abc.
        assertEquals("token-" + session, prefs.getString("accessToken", ""));

        return profile;
    }

    @Test
    public void signInThroughTheCallbackShowsTheUserAndBalanceAndSignOutClearsIt() throws Exception {
        ActivityController<ProfileActivity> profile = signIn();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("pelsatra_pref_file", 0);
        String session = prefs.getString("newSessionId", "");

        // back on the profile: the user's name, the balance card (on in the app's remote config
        // defaults; masked until tapped) and the sign-out row
        profile.pause().resume();
        ProfileActivity shown = profile.get();
        // After resume, the test waits up to about 5 s for the balance card to become visible
        // before reading the user's texts.
        for (int i = 0; i < 200 && shown.binding.cardView.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals("Sari Pembaca", shown.binding.statusText.getText().toString());
        assertEquals(View.VISIBLE, shown.binding.rowTwelve.getVisibility());
        // The balance starts masked as Rp followed by six bullet characters, and tapping the
        // subtitle reveals Rp125.000.
        assertEquals("Rp\u2022\u2022\u2022\u2022\u2022\u2022", shown.binding.subtitleText.getText().toString());
        shown.binding.subtitleText.performClick();
        assertEquals("Rp125.000", shown.binding.subtitleText.getText().toString());

        // sign out, confirmed in the sheet
        shown.binding.rowTwelve.performClick();
        // Idling lets the confirmation sheet attach, so that requireView() has a view to search.
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is reached through selectionHelper, and its btn_sheet_close button is what
        // confirms the sign-out here.
        shown.selectionHelper.requireView().findViewById(R.id.btn_sheet_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, shown.binding.rowThree.getVisibility());
        assertEquals(View.GONE, shown.binding.rowTwelve.getVisibility());
        // The id and accessToken preferences are already empty once the looper has idled. The
        // server-side sign-out can arrive later, so the loop below polls for it for up to about 5
        // s.
        assertEquals("", prefs.getString("id", ""));
        assertEquals("", prefs.getString("accessToken", ""));
        for (int i = 0; i < 200 && server.signedIn(session); i++) Thread.sleep(25);
        assertFalse(server.signedIn(session));
    }

    @Test
    public void aSignedInReadersPushTokenListsTheirNotificationsAndPushOffUnregistersIt() throws Exception {
        ActivityController<ProfileActivity> profile = signIn();
        // the push host hands the device's token to the listener that the sign-in set on it
        new MultiCallbackDispatcher(login.loginPresenter, 0).onComplete(Tasks.<Object>forResult("device-7"));
        // The dispatcher passes the completed token task, with the value device-7, to
        // login.loginPresenter. The test then waits until the server reports a push registration
        // under 101.
        SearchJobTest.waitFor(() -> server.pushRegistered("101"));

        // the profile's Notifikasi row: the list the stand-in keeps for the reader
        profile.get().binding.accountRow.performClick();
        // The Intent started by the Notifikasi row builds the list screen, which must fill from
        // the server for this reader.
        NotificationActivity notifications = Robolectric.buildActivity(NotificationActivity.class,
                shadowOf(profile.get()).getNextStartedActivity()).setup().get();
        RecyclerView list = notifications.findViewById(R.id.notification_list);
        SearchJobTest.waitFor(() -> list.getAdapter().getItemCount() > 0);

        // push off, as the switch does once Play services are there
        profile.get().getPresenter().updateLoginState(false);
        // Calling the presenter's updateLoginState(false) directly must remove the registration
        // under 101. The key device-7 must not be registered either.
        SearchJobTest.waitFor(() -> !server.pushRegistered("101"));
        assertFalse(server.pushRegistered("device-7"));
    }
}
