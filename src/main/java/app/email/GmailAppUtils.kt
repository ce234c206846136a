package app.email

/**
 * Body of the feedback e-mail sent from the settings screen: the device signature (which ends with
 * the app's label) followed by the version name.
 */
object GmailAppUtils {
    @JvmStatic
    fun buildEmailBody(deviceSignature: String, versionName: String?): String =
        "\n\n" + deviceSignature + (versionName ?: "")
}
