/*
 * Serializable navigation destination holding a reason id and message text.
 */
package com.calralia.deleteaccount.v2.nav

import kotlinx.serialization.Serializable

@Serializable
data class Page2(val id: Int, val message: String)
