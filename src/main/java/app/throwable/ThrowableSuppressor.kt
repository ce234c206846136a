/*
 * Supplies Kotlin's platform hook for recording suppressed exceptions, choosing between the base
 * implementation and Throwable.addSuppressed based on an SDK level that is read once by
 * reflection.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.throwable

import kotlin.internal.PlatformImplementations

open class ThrowableSuppressor : PlatformImplementations() {
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkInt = SdkIntHolder.sdkInt
        // An sdkInt of 18 takes the base path; 19 or null, as happens off Android, calls
        // Throwable.addSuppressed directly.
        if (sdkInt != null && sdkInt < 19) {
            super.addSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }

    class SdkIntHolder {
        companion object {
            // SDK_INT read by reflection; null when unavailable or not positive
            @JvmField
            val sdkInt: Int? = try {
                Class.forName("android.os.Build\$VERSION")
                    .getField("SDK_INT").get(null) as? Int
            } catch (th: Throwable) {
                null
            }?.takeIf { it > 0 }
        }
    }
}
