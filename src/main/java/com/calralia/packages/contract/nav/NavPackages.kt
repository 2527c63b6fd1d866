/*
 * Serializable singleton navigation target for packages that carries no arguments.
 */
package com.calralia.packages.contract.nav

import kotlinx.serialization.Serializable

@Serializable
data object NavPackages
