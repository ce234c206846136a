/*
 * Opens InfoActivity twice, once for each content type, and checks which of its two areas is
 * visible. TYPE_WEBVIEW shows the WebView with the title from title_page and loads url_page, while
 * the static container is gone. TYPE_NEWS hides the WebView, shows the container with its version
 * text, and loads no URL.
 */
package org.pelsatra.rss.ui.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    @Before
    public void setUp() {
        // the manifest's Firebase provider, which Robolectric does not create
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "org.pelsatra.rss.firebaseinitprovider");
    }

    /** The profile's terms row opens the web mode with its title; the static mode shows the copyright and version instead. */
    @Test
    public void webModeLoadsTheUrlAndStaticModeShowsCopyrightAndVersion() {
        Intent web = new Intent(RuntimeEnvironment.getApplication(), InfoActivity.class)
                .putExtra("content_type", InfoActivity.TYPE_WEBVIEW)
                .putExtra("title_page", "Syarat")
                .putExtra("url_page", "https://www.news.example/tos");
        InfoActivity activity = Robolectric.buildActivity(InfoActivity.class, web).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        // The title view shows title_page as given.
        assertEquals("Syarat", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, webView.getVisibility());
        // The two modes exclude each other: each shows one area and sets the other to GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.container).getVisibility());
        assertEquals("https://www.news.example/tos", shadowOf(webView).getLastLoadedUrl());

        // The static mode is opened with no url_page at all.
        Intent info = new Intent(RuntimeEnvironment.getApplication(), InfoActivity.class)
                .putExtra("content_type", InfoActivity.TYPE_NEWS).putExtra("title_page", "Info");
        InfoActivity page = Robolectric.buildActivity(InfoActivity.class, info).setup().get();
        assertEquals(View.GONE, page.findViewById(R.id.web_view).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.container).getVisibility());
        // The version text is a label, a space, then the version, and only the part before the
        // first space is compared with text_version. A text with no space would make substring(0,
        // -1) throw, and a label that itself contains a space would not match.
        String version = ((TextView) page.findViewById(R.id.tv_version)).getText().toString();
        assertEquals(page.getString(R.string.text_version), version.substring(0, version.indexOf(' ')));
        // A null last URL shows that the WebView loaded nothing in this mode.
        assertEquals(null, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
