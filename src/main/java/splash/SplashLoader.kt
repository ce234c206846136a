package splash

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver

/**
 * Receives the results of the splash-image downloads that MainActivity.showUpdate starts (the
 * service sends one result a file) and, on the handler's thread, tells [callback] that the
 * loading is over, as the main screen's presenter does when its data arrives.
 */
class SplashLoader(handler: Handler) : ResultReceiver(handler) {

    @JvmField
    var callback: SplashCallback? = null

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        callback?.onVideoLoaded()
    }

    interface SplashCallback {
        /** Loading is over: the screen dismisses its loading dialog if one shows. */
        fun onVideoLoaded()
    }
}
