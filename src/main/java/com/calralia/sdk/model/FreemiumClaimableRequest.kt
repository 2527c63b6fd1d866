/*
 * Bundles device details with a timestamp and an hmac, all five required non-null strings.
 */
package com.calralia.sdk.model

data class FreemiumClaimableRequest(
    val deviceId: String,
    val fingerprint: String,
    val timestamp: String,
    val app: String,
    val hmac: String
)
