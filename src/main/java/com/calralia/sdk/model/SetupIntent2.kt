package com.calralia.sdk.model

/**
 * toString prints clientSecret in full, so logging this object exposes that value.
 */
data class SetupIntent2(
    val setupIntentId: String?,
    val clientSecret: String?
) {
    // Printed under the model's plain name "SetupIntent"
    override fun toString(): String =
        "SetupIntent(setupIntentId=$setupIntentId, clientSecret=$clientSecret)"
}
