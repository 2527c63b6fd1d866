/*
 * Serializable navigation destination that carries an integer package id and a Boolean hasReminder
 * flag.
 */
package com.calralia.evrerel.contract.nav.destination

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
data class NavOutOfStock(val packageId: Int, val hasReminder: Boolean) : NavRoute
