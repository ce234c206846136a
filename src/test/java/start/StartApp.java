package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.net.StubServerInterceptor;
import stubserver.NewsServer;

import org.junit.Test;
import org.pelsatra.rss.R;
import org.pelsatra.rss.ui.walkthrough.WalkthroughActivity;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (mvn -B -o test -Dtest=StartApp): Robolectric as the host runs the
 * manifest's Application, then the launcher Intent from the manifest, and keeps the main looper
 * going while each screen starts the next (tapping through the walkthrough as a first-run user does,
 * then starting again as an onboarded user); it prints the texts on the last screen and draws it to
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // Android creates the manifest's content providers (Firebase's start-up among them) as the
        // process starts; Robolectric leaves that to the host.
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        // The app's servers are the local stand-in (stubs/server), unless stub.server names one already.
        if (System.getProperty(StubServerInterceptor.PROPERTY) == null) {
            System.setProperty(StubServerInterceptor.PROPERTY, new NewsServer().start());
        }
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launcher == null) {
            throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        }
        System.out.println("First run:");
        run(launcher);
        // A second start finds the onboarding done and goes from the splash to the main screen.
        System.out.println("Second run:");
        Activity screen = run(launcher);
        View root = screen.getWindow().getDecorView();
        // The main screen's feed arrives from the server on OkHttp's threads.
        for (int i = 0; i < 120; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Screen: " + screen.getClass().getName());
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static Activity run(Intent intent) throws Exception {
        Activity screen = null;
        // Each screen gets its own looper time (the splash waits 1 s) before the next Intent is read.
        for (int i = 0; intent != null && i < 5; i++) {
            System.out.println("Starting " + intent.getComponent().getClassName());
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            intent = shadowOf(screen).getNextStartedActivity();
            if (intent == null && screen instanceof WalkthroughActivity) {
                // The user's part on the walkthrough: skip to its last page and tap the start button.
                System.out.println("  tap: " + ((TextView) screen.findViewById(R.id.txt_action)).getText());
                screen.findViewById(R.id.txt_action).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("  tap: " + ((TextView) screen.findViewById(R.id.txt_footer)).getText());
                screen.findViewById(R.id.txt_footer).performClick();
                intent = shadowOf(screen).getNextStartedActivity();
            }
        }
        return screen;
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
