package util

import android.content.Context
import androidx.media3.common.util.Util

/**
 * The user agent that the video players send with each media request: the app's label, its
 * version and the device, as media3 builds it.
 */
object UserAgentUtils {

    @JvmStatic
    fun getUserAgent(context: Context): String =
        Util.getUserAgent(context, context.applicationInfo.loadLabel(context.packageManager).toString())
}
