/*
 * Defines a serializable navigation route object with no arguments.
 */
package com.calralia.accountinfo.contract.nav

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
data object NavAccountInfo : NavRoute
