/*
 * Serializable navigation route for the edit password destination, carrying no arguments.
 */
package com.calralia.deleteaccount.contract

import app.navigation.NavRoute
import kotlinx.serialization.Serializable

@Serializable
public data object NavEditPassword : NavRoute
