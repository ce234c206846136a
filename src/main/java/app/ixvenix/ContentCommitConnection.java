/*
 * Intercepts rich content committed by an input method and routes it through the AndroidX
 * receive-content pipeline of a view before falling back to the wrapped connection. commitContent
 * wraps the platform InputContentInfo and requests its URI permission when the flags ask for it.
 * It then builds a ContentInfoCompat carrying the clip, link URI and extras, and passes that to
 * ViewCompat.performReceiveContent. When the view consumes all of it the call returns true;
 * otherwise, or when the permission request throws, the wrapped connection handles the commit.
 */
package app.ixvenix;

import app.article.adapter.SwitchCallback;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentCommitConnection extends InputConnectionWrapper {

    public final SwitchCallback inputListener;

    public ContentCommitConnection(InputConnection target, SwitchCallback listener) {
        // Passing false makes the wrapper non-mutable, so a later setTarget call throws instead of
        // replacing the wrapped connection.
        super(target, false);
        this.inputListener = listener;
    }

    @Override
    public final boolean commitContent(InputContentInfo contentInfo, int flags, Bundle opts) {
        ContentInfoWrapper contentInWrapper;
        if (contentInfo == null) {
            contentInWrapper = null;
        } else {
            contentInWrapper = new ContentInfoWrapper(new ContentInfoWrapper.PlatformContentInfo(contentInfo));
        }

        // Starts true and turns false only when the permission request throws; it is also the
        // value returned once the view consumes the content.
        boolean isImage = true;
        Bundle opt = opts;
        // Flag bit 1: the content comes with a URI permission that has to be requested first.
        if ((flags & 1) != 0) {
            try {
                ((ContentInfoWrapper.PlatformContentInfo) contentInWrapper.contentInfo).requestPermission();
            } catch (Exception e) {
                isImage = false;
            }
            if (!isImage) {
                return super.commitContent(contentInfo, flags, opts);
            }

            InputContentInfo contentInfoPlatform = ((ContentInfoWrapper.PlatformContentInfo) contentInWrapper.contentInfo).platformInfo;
            // The caller's bundle is copied rather than changed, and the platform InputContentInfo
            // is added under the AndroidX extra key so a receiver can reach it.
            if (opt == null) {
                opt = new Bundle();
            } else {
                opt = new Bundle(opt);
            }
            opt.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfoPlatform);
        }

        ContentInfoCompat.Builder builder;
        ClipData clipData = new ClipData(((ContentInfoWrapper.PlatformContentInfo) contentInWrapper.contentInfo).platformInfo.getDescription(), new ClipData.Item(((ContentInfoWrapper.PlatformContentInfo) contentInWrapper.contentInfo).platformInfo.getContentUri()));
        // Source 2 marks the payload as coming from an input method.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new ContentInfoCompat.Builder(clipData, 2);
        } else {
            ContentInfoCompat.Builder impl = new ContentInfoCompat.Builder(clipData, 2);
            builder = impl;
            impl.setClip(clipData);
            impl.setSource(2);
        }

        builder.setLinkUri(((ContentInfoWrapper.PlatformContentInfo) contentInWrapper.contentInfo).platformInfo.getLinkUri());
        builder.setExtras(opt);
        ContentInfoCompat payload = builder.build();
        View view = (View) this.inputListener.target;
        // performReceiveContent returns the part the view's listeners left unconsumed, so null
        // means the content was fully handled.
        boolean result = ViewCompat.performReceiveContent(view, payload) == null;
        if (result) {
            return isImage;
        }
        return super.commitContent(contentInfo, flags, opts);
    }
}
