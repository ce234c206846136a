package infopage

import app.base.BasePresenter
import app.databinding.DataHolder
import app.rss.dao.PreferenceStore

/**
 * Presenter of the info page. The page itself needs no data; the logo's tap counter
 * (ClickDispatcher, kind 26) reads the push token and the recommendation sources through it.
 */
class InfoPresenter(val dataHolder: DataHolder, val preferenceStore: PreferenceStore) : BasePresenter()
