package popup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import org.pelsatra.rss.R;

/**
 * The main screen's login popup: title, message, action button and close icon over the
 * popup_login layout. Views are kept as View and cast by the screen.
 */
public final class PopupBinding implements ViewBinding {
    public final LinearLayout root;
    public final View titleText;
    public final View messageText;
    public final View actionButton;
    public final View closeButton;

    public PopupBinding(LinearLayout root, View titleText, View messageText, View actionButton, View closeButton) {
        this.root = root;
        this.titleText = titleText;
        this.messageText = messageText;
        this.actionButton = actionButton;
        this.closeButton = closeButton;
    }

    public static PopupBinding inflate(LayoutInflater inflater) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.popup_login, null, false);
        return new PopupBinding(root, root.findViewById(R.id.popup_title), root.findViewById(R.id.popup_message),
                root.findViewById(R.id.popup_action), root.findViewById(R.id.popup_close));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
