package com.calralia.sdk.model

/**
 * The identity-verification provider an operator uses.
 */
enum class KycProvider {
    IXREREX,
    IXSAFEN,
    UNKNOWN,
    ;

    companion object {
        /** The provider a name gives (any case, as the KYC screens and their analytics pass it); any other name is UNKNOWN. */
        fun fromString(value: String?): KycProvider = entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
