/*
 * Declares a serializable singleton with no properties or arguments.
 */
package com.calralia.mysim.v2.nav

import kotlinx.serialization.Serializable

@Serializable
data object NavMySims
