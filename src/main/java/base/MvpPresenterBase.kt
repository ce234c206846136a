package base

/**
 * A presenter that drives one screen through [view], typed as that screen's view: the screen sets
 * it when created and clears it when released, so results that arrive later reach no dead screen.
 */
abstract class MvpPresenterBase<V> {
    @JvmField
    var view: V? = null

    fun isViewAttached(): Boolean = view != null
}
