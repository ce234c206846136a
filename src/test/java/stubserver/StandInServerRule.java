package stubserver;

import app.net.StubServerInterceptor;

import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.pelsatra.rss.ui.berita_daerah.BeritaDaerahJobTest;
import org.robolectric.Robolectric;

/**
 * The job tests' common set-up: the app is pointed at a fresh stand-in server and Firebase is
 * started as the manifest's provider would; afterwards the setting is cleared, the server stopped
 * and the process-wide screen tracker forgotten.
 */
public final class StandInServerRule implements TestRule {
    public final NewsServer server = new NewsServer();

    @Override
    public Statement apply(Statement base, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                System.setProperty(StubServerInterceptor.PROPERTY, server.start());
                Robolectric.setupContentProvider(FirebaseInitProvider.class, "org.pelsatra.rss.firebaseinitprovider");
                try {
                    base.evaluate();
                } finally {
                    System.clearProperty(StubServerInterceptor.PROPERTY);
                    server.stop();
                    BeritaDaerahJobTest.forgetTrackedScreens();
                }
            }
        };
    }
}
