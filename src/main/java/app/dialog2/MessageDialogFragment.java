package app.dialog2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Explains why a permission is asked for: shows the string given under "message_res_id" with an
 * OK button that closes it. The caller keeps its own Listener on it.
 */
public class MessageDialogFragment extends DialogFragment {
    public Listener listener;

    public interface Listener {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(requireArguments().getInt("message_res_id"))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
