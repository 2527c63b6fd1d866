/*
 * Carries one nullable payer id, written to JSON under the key payer_id.
 */
package com.calvania.calralia.shared.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CompletePaymentRequest(
    @SerializedName("payer_id") var payerId: String? = null
): Parcelable
