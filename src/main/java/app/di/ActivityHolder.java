/*
 * Holds one Activity in a public mutable field that any caller may set or read.
 */
package app.di;

import android.app.Activity;

public final class ActivityHolder {
        public Activity activity;
}
