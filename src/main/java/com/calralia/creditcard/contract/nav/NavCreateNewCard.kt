/*
 * Serializable navigation route with one flag, alwaysSaveCard, which is false unless set.
 */
package com.calralia.creditcard.contract.nav

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
data class NavCreateNewCard(
    val alwaysSaveCard: Boolean = false,
) : NavRoute
