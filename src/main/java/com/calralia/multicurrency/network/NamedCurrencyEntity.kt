/*
 * One decoded currency entry; decoding fails if any of its five JSON fields is missing.
 */
package com.calralia.multicurrency.network

import kotlinx.serialization.Serializable

@Serializable
internal class NamedCurrencyEntity(
    val name: String,
    val title: String,
    val selected: Boolean,
    val code: String,
    val symbol: String
)
