/*
 * Runnable that applies a stored decision to a WebView PermissionRequest: it grants the given
 * resources or denies the whole request, so the choice can be posted and carried out later.
 */
package app.media;

import android.webkit.PermissionRequest;

public final class PermissionGrantRunnable implements Runnable {
    public final boolean grant;
    public final PermissionRequest request;
    public final String[] resources;

    public PermissionGrantRunnable(boolean grant, PermissionRequest request, String[] resources) {
        this.grant = grant;
        this.request = request;
        this.resources = resources;
    }

    @Override
    public final void run() {
        PermissionRequest permissionRequest = this.request;
        boolean grant = this.grant;
        String[] resources = this.resources;
        // When denying, resources is ignored.
        if (grant) {
            permissionRequest.grant(resources);
        } else {
            permissionRequest.deny();
        }
    }
}
