/*
 * Serializable singleton navigation route with no arguments, naming the trusted devices
 * destination.
 */
package com.calralia.trusteddevices.contract

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
data object NavTrustedDevices : NavRoute
