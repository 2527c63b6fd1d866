/*
 * Declares a stateless, serializable object implementing NavRoute, used as a navigation route key.
 */
package com.calralia.notification.contract.route

import kotlinx.serialization.Serializable

import app.navigation.NavRoute

@Serializable
data object NavNotificationPreferenceCenter : NavRoute
