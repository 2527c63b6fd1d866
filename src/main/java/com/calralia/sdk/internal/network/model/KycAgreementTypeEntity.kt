/*
 * Maps each agreement-type string in serialized payloads to an enum constant through its
 * SerialName value.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class KycAgreementTypeEntity {
    @SerialName("agreement_checkbox")
    AGREEMENT_CHECKBOX,

    @SerialName("no_agreement")
    NO_AGREEMENT,

    @SerialName("agreement")
    AGREEMENT
}
