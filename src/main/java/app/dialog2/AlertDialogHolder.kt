package app.dialog2

import android.app.AlertDialog

/**
 * Single mutable slot for a dialog; null until one is assigned.
 */
class AlertDialogHolder {
    var dialog: AlertDialog? = null
}
