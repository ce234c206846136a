package app.base

/**
 * A presenter drives one screen through [view]; the screen sets it when created and clears it when
 * released, so work that ends later reaches no dead screen.
 */
abstract class BasePresenter {
    @JvmField
    var view: MvpView? = null

    fun isViewAttached(): Boolean = view != null
}
