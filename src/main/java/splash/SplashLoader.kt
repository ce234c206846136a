package splash

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver

/**
 * Receives the results of the splash-image downloads that MainActivity.showUpdate starts (the
 * service sends one result a file) and hands each to [callback] on the handler's thread.
 */
class SplashLoader(handler: Handler) : ResultReceiver(handler) {

    @JvmField
    var callback: SplashCallback? = null

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        callback?.onDataLoadedDismiss()
    }

    interface SplashCallback {
        fun onDataLoadedDismiss()
    }
}
