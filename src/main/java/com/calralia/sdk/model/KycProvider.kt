package com.calralia.sdk.model

/**
 * The identity-verification provider an operator uses.
 */
enum class KycProvider {
    IXREREX,
    IXSAFEN,
    UNKNOWN,
}
