// Stand-in for the sign-in screen: the account service's sign-in can't be had here, so this
// screen only says so and closes, leaving the app signed out.
package org.pelsatra.rss.ui.login

import android.app.Activity
import android.os.Bundle
import android.widget.Toast

class LoginActivity : Activity() {

    /** The text the screen shows as a toast. */
    @JvmField
    var toastMessage: String = "Masuk belum tersedia"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Toast.makeText(this, toastMessage, Toast.LENGTH_SHORT).show()
        setResult(RESULT_CANCELED)
        finish()
    }

    companion object {
        const val EXTRA_REQUEST_TYPE = "requestType"
    }
}
