package tvdetail

import app.tvdetail.click.TvChatSheetListener
import app.tvdetail.click.TvDescriptionToggleListener
import app.tvdetail.click.TvFullscreenListener
import app.tvdetail.click.ValueProvider

// The live TV screen names its click listeners by the part of the screen they serve; the classes
// in app.tvdetail.click are the same listeners under their own names.

/** Action 0: fullscreen player; any other: the interaktif sheet. */
typealias TvDetailActionListener = TvFullscreenListener

/** Action 0: login for the survey; any other: shows or hides the description. */
typealias TvMenuClickListener = TvDescriptionToggleListener

/** Action 0: login for the poll; any other: collapses the chat sheet. */
typealias TvPanelClickListener = TvChatSheetListener

/** The cast player's session callback, which has nothing to do on this screen. */
typealias TvPlayerEventListener = ValueProvider
