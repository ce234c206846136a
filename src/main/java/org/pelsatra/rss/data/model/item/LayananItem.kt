package org.pelsatra.rss.data.model.item

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import org.pelsatra.rss.data.model.item.services.ServicesPage

/**
 * One service (layanan) entry of the services updater: a link, app or feature page with its icon.
 * typeId -1 opens an app (appPackageName) or its store page, 1 a plain URL, 0 the in-app detail.
 */
@Parcelize
data class LayananItem(
    @SerializedName("id") var id: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("type_id") var typeId: Int = 0,
    @SerializedName("icon_image") var icon: String? = null,
    @SerializedName("header_image") var headerImage: String? = null,
    @SerializedName("url") var url: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("cta_text") var cta_text: String? = null,
    @SerializedName("enable_item") var enable_item: Boolean = false,
    @SerializedName("is_new") var isNew: Boolean = false,
    @SerializedName("trusted") var isTrusted: Boolean = false,
    @SerializedName("app_package_name") var appPackageName: String = "",
    var isAddedToFavorite: Boolean = false,
    var iconStaticId: Int = 0,
    var headerStaticId: Int = 0,
    var boxTitle: String? = null,
    var boxPosition: Int = 0
) : Parcelable, ServicesPage
