/*
 * A titled FAQ group with its entries, whose order comes from the JSON key orderRedirect.
 */
package com.calvania.calralia.shared.model

import com.google.gson.annotations.SerializedName

data class FaqResult(
        @SerializedName("id") val id: Int,
        @SerializedName("orderRedirect") val order: Int,
        @SerializedName("title") val title: String,
        @SerializedName("faqs") val faqs: List<Faq>
)
