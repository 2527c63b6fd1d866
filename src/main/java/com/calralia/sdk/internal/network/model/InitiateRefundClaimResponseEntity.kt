/*
 * Describes a JSON object decoded with kotlinx.serialization, where snake_case keys map to
 * camelCase properties through SerialName. Properties with a null default may be absent from the
 * payload, and the nested types hold amounts and metadata lists.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The id, status and question_id keys have no default, so decoding fails when any of them is
 * missing.
 */
@Serializable
internal data class InitiateRefundClaimResponseEntity(
    val id: String,
    val status: String,
    @SerialName("question_id") val questionId: String,
    @SerialName("zenvedex_credit") val zenvedexCredit: PriceEntity? = null,
    @SerialName("pricing_type") val pricingType: String? = null,
    val original: OriginalEntity? = null,
    val zendesk: ZendeskMetadataEntity? = null
) {
    @Serializable
    data class OriginalEntity(
        @SerialName("payment_method") val paymentMethod: PriceEntity? = null,
        @SerialName("zenvedex_credit") val zenvedexCredit: PriceEntity? = null
    )

    /**
     * A missing list decodes to null, which stays distinct from an empty list.
     */
    @Serializable
    data class ZendeskMetadataEntity(
        @SerialName("conversation_fields") val conversationFields: List<ConversationFieldEntity>? = null,
        @SerialName("conversation_tags") val conversationTags: List<String>? = null
    ) {
        @Serializable
        data class ConversationFieldEntity(
            val id: String,
            val value: String
        )
    }
}
