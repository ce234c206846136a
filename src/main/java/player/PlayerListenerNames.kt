package player

// The fullscreen player names the video player's listeners by what they listen to; the classes in
// app.cast are the same listeners under their own names.

/** The IMA ads loader's callbacks (loaded, errors, ad events). */
typealias PlayerAdsLoadedListener = app.cast.AdEventHandler

/** The media loads' callbacks (errors stop the player, completions arm the progress events). */
typealias PlayerAnalyticsListener = app.cast.MediaSourceEventListener

/** The player state's callbacks (progress, pause/resume and finish events). */
typealias PlayerEventListener = app.cast.PlayerEventListener
