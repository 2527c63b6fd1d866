/*
 * Serializable TitledItem like Section but with no icon; body defaults to null.
 */
package com.calralia.loyalty.presentation.model

import kotlinx.serialization.Serializable
import pn.TitledItem

@Serializable
data class Title(
    override val title: String,
    override val body: String? = null,
) : TitledItem
