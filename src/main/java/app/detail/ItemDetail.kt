package app.detail

import app.base.BasePresenter

/**
 * Presenter of the small screens that hold only a repository and a tracker (the regional news
 * screen, the rating dialog). Both are kept as set, and callers cast them to the type they need.
 */
class ItemDetail : BasePresenter() {
    @JvmField
    var repository: Any? = null

    @JvmField
    var tracker: Any? = null
}
