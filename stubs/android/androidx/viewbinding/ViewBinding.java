// Stand-in for androidx.viewbinding.ViewBinding (AGP's view binding runtime, not served by Maven Central):
// only the member that the app's binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
