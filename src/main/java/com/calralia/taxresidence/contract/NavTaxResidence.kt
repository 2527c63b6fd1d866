/*
 * Serializable navigation route that carries optional tax country and state codes, both null
 * unless given.
 */
package com.calralia.taxresidence.contract

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
data class NavTaxResidence(
    val taxCountryCode: String? = null,
    val taxStateCode: String? = null,
) : NavRoute
