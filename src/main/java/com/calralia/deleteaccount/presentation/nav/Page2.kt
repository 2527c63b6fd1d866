/*
 * Serializable navigation key that carries an id and a message.
 */
package com.calralia.deleteaccount.presentation.nav

import kotlinx.serialization.Serializable

@Serializable
data class Page2(val id: Int, val message: String)
