package app.dialog2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Explains why a permission is needed: shows the string under "message_res_id" with an OK button
 * that closes it. The permission is asked again by the screen on its next request.
 */
public class MessageDialogFragment extends DialogFragment {

    /**
     * Set by the screen that shows the dialog.
     */
    public interface Listener {
    }

    public Listener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int messageResId = requireArguments().getInt("message_res_id");
        return new AlertDialog.Builder(requireContext())
                .setMessage(messageResId)
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                .create();
    }
}
