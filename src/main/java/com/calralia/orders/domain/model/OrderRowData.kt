/*
 * Carries one order row's display values as optional fields, with an Int id and text for
 * everything else.
 */
package com.calralia.orders.domain.model

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding input that lacks any key still succeeds and leaves
 * that field null.
 */
@Serializable
data class OrderRowData(
    val id: Int? = null,
    val price: String? = null,
    val titleName: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val date: String? = null,
    val imageUrl: String? = null,
    val typeLocalizationKey: String? = null,
    val organisationName: String? = null,
)
