package com.calralia.sdk.model

import kotlinx.serialization.Serializable
import serializers.PutPromotionRequestSerializer

/**
 * Model for the request body of a promotion update.
 */
@Serializable(with = PutPromotionRequestSerializer::class)
sealed class PutPromotionRequest {

    /**
     * Every subtype carries zenvedex, so the serializer and callers can read it without checking
     * which subtype they hold. It is null for None and Code by default, and non-null only in
     * Zenvedex.
     */
    abstract val zenvedex: Float?

    /**
     * Defines the parameters to remove the promotion.
     *
     * @param code can be left null.
     * @param zenvedex can be left null.
     */
    @Serializable
    data class None(
        val code: String? = null,
        override val zenvedex: Float? = null
    ) : PutPromotionRequest()

    /**
     * Defines the parameters to apply a promotion using a code.
     *
     * @param code the promotion code
     */
    @Serializable
    class Code(
        val code: String,
        override val zenvedex: Float? = null
    ) : PutPromotionRequest()

    /**
     * Defines the parameters to apply an zenvedex amount.
     *
     * @param code can be left null.
     * @param zenvedex the zenvedex amount
     */
    @Serializable
    data class Zenvedex(
        val code: String? = null,
        override val zenvedex: Float
    ) : PutPromotionRequest()

    /**
     * These factories return the base type and fill only the field each subtype needs. That keeps
     * code null in Zenvedex and zenvedex null in Code, so each request carries a single kind of
     * promotion.
     */
    companion object {
        /**
         * Creates a PutPromotionRequest with new zenvedex amount.
         *
         * @param zenvedex the zenvedex amount to apply
         * @return PutPromotionRequest with the given zenvedex amount
         */
        fun withZenvedex(zenvedex: Float): PutPromotionRequest = Zenvedex(zenvedex = zenvedex)

        /**
         * Creates a PutPromotionRequest with new promotion code.
         *
         * @param code the promotion code to apply
         * @return PutPromotionRequest with the given promotion code
         */
        fun withCode(code: String): PutPromotionRequest = Code(code = code)

        /**
         * Creates a PutPromotionRequest to remove the promotion.
         *
         * @return PutPromotionRequest to remove the promotion
         */
        fun none(): PutPromotionRequest = None()
    }
}
