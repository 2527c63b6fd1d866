/*
 * Agreement modes, each bound by Gson to the string in its SerializedName annotation.
 */
package com.calvania.calralia.shared.model

import com.google.gson.annotations.SerializedName

enum class KycAgreementType {
    @SerializedName("agreement_checkbox")
    AGREEMENT_CHECKBOX,

    @SerializedName("no_agreement")
    NO_AGREEMENT,

    @SerializedName("agreement")
    AGREEMENT
}
