/*
 * Holds a constant text block with the device model and Android release.
 */
package app.util3;

import android.os.Build;

public interface DeviceSignature {
    String deviceSignature = "\nSIGNATURE :\n" + Build.MODEL + "\nAndroid " + Build.VERSION.RELEASE + "\nNewsportal ";
}
