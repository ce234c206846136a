/*
 * Has the same three-view shape as SwipeListBinding: a ConstraintLayout root, a RecyclerView and a
 * SwipeRefreshLayout. There is no bind helper, so callers look up the views and pass the kind
 * themselves.
 */
package app.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeListScreenBinding implements ViewBinding {

    public final int kind;
    public final ConstraintLayout rootLayout;
    public final RecyclerView listView;
    public final SwipeRefreshLayout refreshLayout;

    public SwipeListScreenBinding(ConstraintLayout cl, RecyclerView rv, SwipeRefreshLayout srl, int x){
        this.kind = x;
        this.rootLayout = cl;
        this.listView = rv;
        this.refreshLayout = srl;
    }



    @NonNull
    @Override
    public View getRoot() {
        // Both branches return rootLayout, so kind does not affect the root.
        switch (this.kind){
            case 0: return rootLayout;
            default: return rootLayout;
        }
    }
}
