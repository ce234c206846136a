package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.pelsatra.rss.R;

/**
 * Binding of item_service_list: one service card of a sliding list, its icon (payload) and the
 * blinking placeholder shown while there is none (target).
 */
public final class ServiceListBinding implements ViewBinding {
    public final View host;
    public final ImageView payload;
    public final View target;

    private ServiceListBinding(View host, ImageView payload, View target) {
        this.host = host;
        this.payload = payload;
        this.target = target;
    }

    @NonNull
    @Override
    public View getRoot() {
        return host;
    }

    @NonNull
    public static ServiceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_service_list, parent, false);
        int id = R.id.service_list_icon;
        ImageView icon = ViewBindings.findChildViewById(root, id);
        if (icon != null) {
            id = R.id.service_list_placeholder;
            View placeholder = ViewBindings.findChildViewById(root, id);
            if (placeholder != null) {
                return new ServiceListBinding(root, icon, placeholder);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
