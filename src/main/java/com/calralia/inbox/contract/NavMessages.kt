/*
 * Declares a serializable navigation route that takes no arguments, as a singleton.
 */
package com.calralia.inbox.contract

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
data object NavMessages : NavRoute
