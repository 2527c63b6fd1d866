/*
 * A serializable singleton with no fields; as a data object, it prints as its own name.
 */
package com.calralia.auth.v2.nav.destinations

import kotlinx.serialization.Serializable

@Serializable
internal data object NavSignUp
