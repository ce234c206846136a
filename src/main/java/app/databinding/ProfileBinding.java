/*
 * Holds the profile screen's views, each handed to the public constructor already looked up; the
 * class only stores them and returns the root. Nothing is checked here, so a null or misplaced
 * argument is kept as is. It surfaces only where that field is used.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import org.pelsatra.rss.ui.custom.DetikTextView;

/**
 * Binding of the profile screen (activity_profile). ProfileActivity looks its views up and hands
 * them in the layout's id order.
 */
public final class ProfileBinding implements ViewBinding {
    /**
     * Every field is final and set once in the constructor. A field's declared type, not its name,
     * gives the widget it holds; for example, supportRow is an AppCompatImageButton and alloRow an
     * AppCompatButton.
     */
    public final LinearLayout rootView;
    public final LinearLayout accountRow;
    public final TextView dataText;
    public final CardView cardView;
    public final AppCompatImageButton supportRow;
    public final TextView footerText;
    public final LinearLayout footerRow;
    public final AppCompatButton alloRow;
    public final LinearLayout indicator;
    public final LinearLayout preferenceRow;
    public final LinearLayout rowEight;
    public final LinearLayout rowFive;
    public final LinearLayout rowOne;
    public final TextView hintText;
    public final LinearLayout rowFour3;
    public final DetikTextView infoText;
    public final TextView labelText;
    public final View dividerView;
    public final LinearLayout rowTen;
    public final LinearLayout rowThree;
    public final TextView nameText;
    public final LinearLayout rowTwelve;
    public final DetikTextView statusText;
    public final TextView titleText;
    /**
     * CircleImageView comes from the de.hdodenhof library and subclasses ImageView, so
     * image-loading calls made on an ImageView also work on this field.
     */
    public final CircleImageView avatarImage;
    public final DetikTextView subtitleText;
    public final LinearLayout rowTwo;
    public final LinearLayout scrollView;
    public final TextView valueText;
    public final LinearLayout settingsRow;
    public final LinearLayout themeModeContainer;
    public final LinearLayout iconImage;
    public final SwitchCompat switchToggle;

    /**
     * Arguments are positional, and many share the type LinearLayout or TextView. Two of the same
     * type passed in swapped order still compile and bind the wrong rows, so keep every call in
     * exactly this parameter order.
     */
    public ProfileBinding(LinearLayout rootView,
            LinearLayout accountRow,
            TextView dataText,
            CardView cardView,
            AppCompatImageButton supportRow,
            TextView footerText,
            LinearLayout footerRow,
            AppCompatButton alloRow,
            LinearLayout indicator,
            LinearLayout preferenceRow,
            LinearLayout rowEight,
            LinearLayout rowFive,
            LinearLayout rowOne,
            TextView hintText,
            LinearLayout rowFour3,
            DetikTextView infoText,
            TextView labelText,
            View dividerView,
            LinearLayout rowTen,
            LinearLayout rowThree,
            TextView nameText,
            LinearLayout rowTwelve,
            DetikTextView statusText,
            TextView titleText,
            CircleImageView avatarImage,
            DetikTextView subtitleText,
            LinearLayout rowTwo,
            LinearLayout scrollView,
            TextView valueText,
            LinearLayout settingsRow,
            LinearLayout themeModeContainer,
            LinearLayout iconImage,
            SwitchCompat switchToggle) {
        // Each argument is copied to the field of the same name, with no lookup, conversion or
        // null check.
        this.rootView = rootView;
        this.accountRow = accountRow;
        this.dataText = dataText;
        this.cardView = cardView;
        this.supportRow = supportRow;
        this.footerText = footerText;
        this.footerRow = footerRow;
        this.alloRow = alloRow;
        this.indicator = indicator;
        this.preferenceRow = preferenceRow;
        this.rowEight = rowEight;
        this.rowFive = rowFive;
        this.rowOne = rowOne;
        this.hintText = hintText;
        this.rowFour3 = rowFour3;
        this.infoText = infoText;
        this.labelText = labelText;
        this.dividerView = dividerView;
        this.rowTen = rowTen;
        this.rowThree = rowThree;
        this.nameText = nameText;
        this.rowTwelve = rowTwelve;
        this.statusText = statusText;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.subtitleText = subtitleText;
        this.rowTwo = rowTwo;
        this.scrollView = scrollView;
        this.valueText = valueText;
        this.settingsRow = settingsRow;
        this.themeModeContainer = themeModeContainer;
        this.iconImage = iconImage;
        this.switchToggle = switchToggle;
    }

    /**
     * Declared to return LinearLayout rather than View, so callers get the root's layout type
     * without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
