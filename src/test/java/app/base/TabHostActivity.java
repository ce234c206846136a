package app.base;

import android.os.Bundle;
import android.widget.FrameLayout;

import org.pelsatra.rss.R;

/**
 * Test host for MainActivity's tab fragments while MainActivity's own layout is not in the build: a
 * BaseActivity that builds its component holder (as MainActivity's onCreate does) and gives the tabs
 * the container they are put in.
 */
public class TabHostActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAdLoader();
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.container);
        setContentView(container);
    }

    @Override
    public void releaseResources() {}
}
