/*
 * Holds one tip's two texts and an optional drawable resource id, all nullable.
 */
package com.calralia.gardatix.presentation.v1.tips

internal data class InstallationTips(
    val title: String?,
    val description: String?,
    val imageId: Int?,
)
