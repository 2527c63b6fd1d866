/*
 * Describes one search result decoded with kotlinx.serialization; every field may be null, and
 * snake_case keys map through SerialName.
 */
package com.calralia.shared.model.search

import com.calralia.model.Operator
import com.calralia.sdk.internal.network.model.ImageEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchItem(
    val id: Int?,
    val slug: String?,
    val title: String?,
    val image: ImageEntity?,
    @SerialName("package_count") val packageCount: Int? = null,
    @SerialName("package_id") val packageID: Int? = null,
    @SerialName("gradient_start") val gradientStart: String? = null,
    @SerialName("gradient_end") val gradientEnd: String? = null,
    val style: String? = null,
    val type: Int? = null,
) {
    fun style(): Operator.ThemeMode {
        // Only the exact lowercase "light" gives LIGHT; null or any other value yields DARK.
        return if (style == "light") Operator.ThemeMode.LIGHT else Operator.ThemeMode.DARK
    }
}
