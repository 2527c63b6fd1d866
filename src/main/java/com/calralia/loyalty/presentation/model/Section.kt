/*
 * Serializable TitledItem that requires only a title; body and icon default to null when absent.
 */
package com.calralia.loyalty.presentation.model

import kotlinx.serialization.Serializable
import pn.TitledItem

@Serializable
data class Section(
    override val title: String,
    override val body: String? = null,
    val icon: String? = null,
) : TitledItem
