/*
 * Models one entry in either of two serialized shapes sharing nullable id, title and created_at:
 * Multicurrency nests a full PriceEntity, Legacy a bare Float amount.
 */
package com.calralia.multicurrency.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal sealed class ZenvedexEntity {
    abstract val id: Int?
    abstract val title: String?
    abstract val createdAt: String?

    @Serializable
    internal class Multicurrency(
        val amount: PriceEntity,
        override val id: Int? = null,
        @SerialName("created_at")
        override val createdAt: String? = null,
        override val title: String? = null,
    ) : ZenvedexEntity()

    /**
     * The shared fields default to null, so payloads may omit them; only amount is required.
     */
    @Serializable
    internal class Legacy(
        val amount: Float,
        override val id: Int? = null,
        override val title: String? = null,
        @SerialName("created_at")
        override val createdAt: String? = null,
    ) : ZenvedexEntity()
}
