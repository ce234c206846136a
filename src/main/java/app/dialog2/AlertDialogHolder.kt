/*
 * Holds one nullable AlertDialog in a mutable field exposed to Java as a plain field.
 */
package app.dialog2

import android.app.AlertDialog

class AlertDialogHolder {
    @JvmField
    var dialog: AlertDialog? = null
}
