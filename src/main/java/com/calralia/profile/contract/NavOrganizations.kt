/*
 * Serializable singleton navigation route for organizations, implementing NavRoute.
 */
package com.calralia.profile.contract

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
object NavOrganizations : NavRoute
