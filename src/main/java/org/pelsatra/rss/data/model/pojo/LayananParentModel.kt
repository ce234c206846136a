/*
 * Holds one section of a Gson-parsed response: a name, layout type fields, an enable flag kept as
 * a string, and a list of LayananItem entries, plus three integer constants naming layout kinds.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.SerializedName
import org.pelsatra.rss.data.model.item.LayananItem

data class LayananParentModel(
    @SerializedName("name")
    var name: String = "",

    @SerializedName("layout_type_id")
    var layout_type_id: Int? = null,

    @SerializedName("layout_type")
    var layout_type: String = "",

    @SerializedName("enable_section")
    var enable_section: String = "",

    @SerializedName("data")
    var data: ArrayList<LayananItem>? = null,

    @SerializedName("id")
    var id: String = ""
) : IResponse {
    var isExtraSettingAttached: Boolean = false

    companion object {
        val LAYANAN_TYPE_LIST = 0;
        val LAYANAN_TYPE_SLIDER_BANNER = 1;
        val LAYANAN_TYPE_GRID = 2;
    }
}
