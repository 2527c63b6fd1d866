/*
 * Serializable base token with a raw value, an optional app id and a region that subclasses may
 * change.
 */
package com.ixsafen.api.client.token

import java.io.Serializable

abstract class InternalToken(
    val tokenValue: String,
    var appId: String? = null,
) : Serializable {
    val isDemoToken = tokenValue == "demo"

    var region: String = "EU"
        protected set
}
