/*
 * Serializable navigation route to in-app education, carrying which source opened it.
 */
package com.calralia.inappeducation.contract

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
data class NavInAppEducation(
    val source: InAppEducationSource,
) : NavRoute
