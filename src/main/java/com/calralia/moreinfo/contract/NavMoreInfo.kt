/*
 * Serializable singleton navigation route with no arguments, usable as a type-safe destination.
 */
package com.calralia.moreinfo.contract

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
data object NavMoreInfo : NavRoute
