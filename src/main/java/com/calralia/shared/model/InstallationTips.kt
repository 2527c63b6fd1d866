/*
 * Holds an optional title, description and integer image id, each defaulting to null.
 */
package com.calralia.shared.model

data class InstallationTips(
    val title: String? = null,
    val description: String? = null,
    val imageId: Int? = null
)
