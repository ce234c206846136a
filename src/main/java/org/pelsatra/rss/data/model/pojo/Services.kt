/*
 * Describes one service section from JSON, mapping snake_case keys to camelCase properties and
 * holding a list of LayananItem. Parcelize generates the Parcelable code, so every field type,
 * LayananItem included, must itself be parcelable.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import org.pelsatra.rss.data.model.item.LayananItem

@Parcelize
data class Services(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("enable_section")
    val enableSection: String? = null,

    @SerializedName("layout_type")
    val layoutType: String? = null,

    @SerializedName("layout_type_id")
    val layoutTypeId: Int? = null,

    @SerializedName("data")
    val data: List<LayananItem>? = null
) : Parcelable
