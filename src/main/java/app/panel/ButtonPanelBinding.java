/*
 * Holds the views of the adult-content warning so its caller can set the message and wire the
 * confirm and cancel buttons. getRoot returns the outer RelativeLayout. The separate panel field
 * is another RelativeLayout inside it.
 */
package app.panel;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import org.pelsatra.rss.ui.custom.CustomDetikButton;
import org.pelsatra.rss.ui.custom.DetikTextView;

/**
 * A message with two buttons under it (the adult-content warning: confirm and cancel).
 */
public final class ButtonPanelBinding implements ViewBinding {
    public final int variant;
    public final RelativeLayout rootView;
    public final CustomDetikButton confirmButton;
    public final CustomDetikButton cancelButton;
    public final RelativeLayout panel;
    public final DetikTextView messageText;

    /**
     * Stores the views exactly as given and looks none up, so the caller inflates the layout and
     * passes each view. variant comes last here but is the first field.
     */
    public ButtonPanelBinding(RelativeLayout rootView, CustomDetikButton confirmButton,
            CustomDetikButton cancelButton, RelativeLayout panel, DetikTextView messageText, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.panel = panel;
        this.messageText = messageText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
