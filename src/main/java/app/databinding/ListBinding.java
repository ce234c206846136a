/*
 * Pairs a vertical LinearLayout root with its RecyclerView, filled by the caller with a chosen
 * kind.
 */
package app.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ListBinding implements ViewBinding {

    public final int kind;
    public final LinearLayout listRoot;
    public final RecyclerView recyclerView;

    public ListBinding(LinearLayout llVertical, RecyclerView rv, int x){
        this.kind = x;
        this.listRoot = llVertical;
        this.recyclerView = rv;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Both branches return listRoot, so kind never changes the root.
        switch (kind){
            case 0: return listRoot;
            default : return listRoot;
        }
    }
}
