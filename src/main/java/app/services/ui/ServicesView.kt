package app.services.ui

import app.base.MvpView
import org.pelsatra.rss.data.model.item.services.ServicesPage

/** The services (layanan) screen as its presenter drives it: the loading state and the sections. */
interface ServicesView : MvpView {
    fun showLoading()
    fun hideLoading()
    fun showServices(items: List<ServicesPage>?)
}
