/*
 * Immutable value holding a package id and a one-time KYC flag.
 */
package app.evrerel.screen

data class KycParams(
    val isKycOneTime: Boolean,
    val packageId: String,
)
