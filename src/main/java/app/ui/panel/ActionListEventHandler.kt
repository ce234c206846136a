package app.ui.panel

/** Told which link of an action list was tapped: the pager position it belongs to and its URL. */
interface ActionListEventHandler {
    fun onClickItem(positionPager: String, url: String)
}
