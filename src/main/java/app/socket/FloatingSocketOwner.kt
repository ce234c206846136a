package app.socket

import app.breakingnews.presenter.MainView
import app.util3.DataHolder

/**
 * The main screen's presenter as the floating-content socket reports to it: whether a view is
 * attached, and that view.
 */
class FloatingSocketOwner(private val presenter: DataHolder) {
    operator fun component1(): FloatingSocketOwner = this

    fun hasValue(): Boolean = presenter.hasValue()

    val value: MainView?
        get() = presenter.value as MainView?
}
