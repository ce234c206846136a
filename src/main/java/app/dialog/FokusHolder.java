package app.dialog;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/** The fokus carousel row of the home feed (a horizontal list under its label). */
public final class FokusHolder extends RecyclerView.ViewHolder {

    public FokusHolder(RelativeLayout view) {
        super(view);
    }
}
