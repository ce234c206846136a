/*
 * Holds one committed-content payload behind the ContentInfoSource interface. PlatformContentInfo
 * casts its argument to the platform InputContentInfo, so any other type throws ClassCastException
 * at construction, and it forwards requestPermission to it.
 */
package app.ixvenix;

import android.view.inputmethod.InputContentInfo;

public final class ContentInfoWrapper {

    public final ContentInfoSource contentInfo;

    public ContentInfoWrapper(PlatformContentInfo contentInfo) {
        this.contentInfo = contentInfo;
    }

    public interface ContentInfoSource {
    }

    public static final class PlatformContentInfo implements ContentInfoSource {
        public final InputContentInfo platformInfo;

        public PlatformContentInfo(Object contentInfo) {
            this.platformInfo = (InputContentInfo) contentInfo;
        }

        public final void requestPermission() {
            this.platformInfo.requestPermission();
        }
    }
}
