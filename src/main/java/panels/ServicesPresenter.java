package panels;

import android.view.View;

/** The services panel of the main screen. */
public final class ServicesPresenter {
    private ServicesPresenter() {}

    /** Closes the open services panel; the screen then records it as closed. */
    public static void closePanel(View panel) {
        if (panel != null) {
            panel.setVisibility(View.GONE);
        }
    }
}
