/*
 * Base fragment whose subclasses supply the layout id, view setup and cleanup; the view is
 * inflated without being attached to the container.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(getLayoutResId(), container, false);
        // initViews runs before the inflated view is returned, so the fragment's getView() is
        // still null at that point.
        initViews();
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Exceptions from subclass cleanup are swallowed, after the superclass onDestroy has
            // already run.
            releaseViews();
        } catch (Exception e) {}
    }

    public abstract int getLayoutResId();

    public abstract void initViews();

    public abstract void releaseViews();
}
