/*
 * Serializable singleton navigation route for identity verification, implementing NavRoute.
 */
package com.calralia.profile.contract

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
object NavIdentityVerification : NavRoute
