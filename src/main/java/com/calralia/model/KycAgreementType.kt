/*
 * Serializable enum of three agreement kinds, parsed from text by fromString.
 */
package com.calralia.model

import kotlinx.serialization.Serializable

@Serializable
enum class KycAgreementType {
    AGREEMENT_CHECKBOX,
    NO_AGREEMENT,
    AGREEMENT;

    companion object {
        /**
         * Case-sensitive exact name match, so unknown text such as "agreement" gives NO_AGREEMENT.
         */
        fun fromString(value: String): KycAgreementType =
            entries.find { it.name == value } ?: NO_AGREEMENT
    }
}
