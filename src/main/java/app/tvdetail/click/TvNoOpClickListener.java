/*
 * Ignores every click: onClick has an empty body and no state.
 */
package app.tvdetail.click;

import android.view.View;

public final class TvNoOpClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
