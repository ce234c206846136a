package app.util3

/**
 * A presenter that drives one screen through [view], typed as that screen's view: the screen sets
 * it when created and clears it when released, so results that arrive later reach no dead screen.
 */
abstract class EventDetailPresenterBase<V> {
    @JvmField
    var view: V? = null
}
