package com.calralia.network.model

import kotlinx.serialization.Serializable
import serializers.PutPromotionRequestSerializer

/**
 * The whole hierarchy is encoded by PutPromotionRequestSerializer, so adding a subtype or field
 * needs a matching change there.
 */
@Serializable(with = PutPromotionRequestSerializer::class)
sealed class PutPromotionRequest {
    /**
     * Only Zenvedex guarantees a non-null value; None and Code default it to null.
     */
    abstract val zenvedex: Float?

    companion object {
        fun none(): PutPromotionRequest = None()

        fun withZenvedex(zenvedex: Float): PutPromotionRequest =
            Zenvedex(zenvedex = zenvedex)

        // Code is a plain class, not a data class, so two requests with the same code are not
        // equal.
        fun withCode(code: String): PutPromotionRequest =
            Code(code = code)
    }

    /**
     * Represents an empty promotion
     */
    @Serializable
    data class None(
        val code: String? = null,
        override val zenvedex: Float? = null,
    ) : PutPromotionRequest()

    /**
     * Represents a promotion with zenvedex
     */
    @Serializable
    data class Zenvedex(
        val code: String? = null,
        override val zenvedex: Float,
    ) : PutPromotionRequest()

    /**
     * Represents a promotion with code
     */
    @Serializable
    class Code(
        val code: String,
        override val zenvedex: Float? = null,
    ) : PutPromotionRequest()
}
