/*
 * Serializable value holding one operator id, which is kept when encoded and restored.
 */
package com.calralia.gardatix.presentation.v2.nav

import kotlinx.serialization.Serializable

@Serializable
data class NavApnList(val operatorId: Int)
