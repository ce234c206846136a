package dialog

import android.content.DialogInterface

/** A dialog button that hands the dialog and the pressed button to callback. */
class DialogButtonListener(
    private val callback: Function2<DialogInterface, Int, Any?>,
    private val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        callback.invoke(dialog, which)
    }
}
