/*
 * Navigation route, with no arguments, to the developer options destination.
 */
package com.calralia.devoptions.nav

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
data object NavDevOptions : NavRoute
