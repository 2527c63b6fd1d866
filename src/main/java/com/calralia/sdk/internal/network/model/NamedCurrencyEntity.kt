/*
 * Serializable currency entry whose property names are used unchanged as JSON keys.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
class NamedCurrencyEntity(
    val name: String,
    val title: String,
    val selected: Boolean,
    val code: String,
    val symbol: String,
)
