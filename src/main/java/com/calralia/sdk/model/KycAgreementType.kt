package com.calralia.sdk.model

import kotlinx.serialization.Serializable

/**
 * Represents the type of agreement used for KYC.
 */
@Serializable
enum class KycAgreementType {
    AGREEMENT_CHECKBOX,
    NO_AGREEMENT,
    AGREEMENT;

    companion object {
        fun fromString(value: String): KycAgreementType {
            // Matching ignores case, and any value that matches no constant, including an empty
            // string, falls back to NO_AGREEMENT rather than throwing.
            return values().find { it.name.lowercase() == value.lowercase() } ?: NO_AGREEMENT
        }
    }
}
