/*
 * Builds the rating prompt as an AlertDialog made only from string resources; the positive button
 * calls openStorePage.
 */
package app.rating;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.pelsatra.rss.R;

/** Asks the reader to rate the app; "rate" opens the app's store page, "later" closes the dialog. */
public final class RatingDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.rating_title)
                .setMessage(R.string.rating_message)
                .setPositiveButton(R.string.rating_rate, (dialog, which) -> openStorePage())
                .setNegativeButton(R.string.rating_later, (dialog, which) -> dialog.dismiss())
                .create();
    }

    private void openStorePage() {
        // The running app's own package name selects its store listing, so no id is hard-coded.
        String packageName = requireContext().getPackageName();
        try {
            // The market: URI opens the installed store app.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // When no activity handles the market: URI, ActivityNotFoundException brings the
            // reader here, and the same package id opens the store's web page instead.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
