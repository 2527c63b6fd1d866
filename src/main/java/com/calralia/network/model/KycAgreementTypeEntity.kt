/*
 * Agreement kinds for the identity check, each read from a snake_case JSON name.
 */
package com.calralia.network.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
enum class KycAgreementTypeEntity {

    @SerialName("agreement_checkbox")
    AGREEMENT_CHECKBOX,

    @SerialName("no_agreement")
    NO_AGREEMENT,

    @SerialName("agreement")
    AGREEMENT;

    companion object {
        /**
         * Matches the constant name, such as AGREEMENT_CHECKBOX, and not the JSON name, so
         * agreement_checkbox falls back to NO_AGREEMENT.
         */
        fun fromString(value: String): KycAgreementTypeEntity {
            return entries.find { agreementType -> agreementType.name == value }
                ?: NO_AGREEMENT
        }
    }
}
