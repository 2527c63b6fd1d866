/*
 * Pairs whether a user is logged in with a string naming how.
 */
package com.calvania.calralia.shared.model

data class Logged(val isLogged: Boolean, val loginWith: String)
