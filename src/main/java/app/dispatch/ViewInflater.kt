package app.dispatch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Small shared helpers the adapters and request code call: inflation, string joining, request states. */
object ViewInflater {

    /** Inflates layoutId with the LayoutInflater of parent's context into root, attached or not. */
    @JvmStatic
    fun inflate(parent: ViewGroup, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layoutId, root, attachToRoot)

    /** A request state is complete once it succeeded (4) or failed (5). */
    @JvmStatic
    fun isComplete(state: Int): Boolean = state == 4 || state == 5

    /** The parts written one after another, as string concatenation writes them (null as "null"). */
    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString("")

    @JvmStatic
    fun join(vararg parts: Any?): String = parts.joinToString("")

    @JvmStatic
    fun wrap(vararg parts: Any?): String = parts.joinToString("")
}
