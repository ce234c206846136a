package helpers;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/** Logs a failed lookup (kind 20: the dynamic link of the main screen's intent); nothing else follows. */
public final class StringBuilderHelper implements OnFailureListener {
    public final int kind;

    public StringBuilderHelper(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        Log.w("newsfeed_DynamicLink", "lookup failed", e);
    }
}
