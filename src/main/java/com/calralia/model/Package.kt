/*
 * Models a sellable package as a sealed class with two shapes: Legacy, whose price is a bare
 * Float, and Multicurrency, whose price is a Price object with a string amount and a currency.
 * Both override the same abstract properties, but their price and promotions differ in type. The
 * helper methods therefore branch with an exhaustive when, giving callers one view of price,
 * currency and promotions. Serialization of the base type is handed to PackageSerializer.
 */
package com.calralia.model

import kotlinx.serialization.Serializable
import serialization.PackageSerializer

@Serializable(with = PackageSerializer::class)
sealed class Package {
    /**
     * Every subclass must override these; all but id are nullable, so callers must handle missing
     * values.
     */
    abstract val id: Int
    abstract val title: String?
    abstract val day: Int?
    abstract val data: String?
    abstract val unlimited: Boolean?
    abstract val isUnlimitedText: Boolean?
    abstract val isUnlimitedVoice: Boolean?
    abstract val voice: Int?
    abstract val text: Int?
    abstract val operator: Operator?
    abstract val isStock: Boolean?
    abstract val freemium: Freemium?
    abstract val callingCredit: String?
    abstract val fairUsagePolicy: String?

    fun getPriceValue(): Double? {
        return when (this) {
            is Legacy -> price?.toDouble()
            is Multicurrency -> price?.amount?.toDoubleOrNull()
        }
    }

    // Legacy packages carry no currency; USD is also the fallback when none is given.
    fun getCurrency(): String {
        return when (this) {
            is Legacy -> "USD"
            is Multicurrency -> price?.currency?.code ?: "USD"
        }
    }

    fun getPromotionList(): List<Promotion> {
        // Each branch returns a list of a different Promotion subtype; both fit List<Promotion>
        // because List is covariant.
        return when (this) {
            is Legacy -> promotions
            is Multicurrency -> promotions
        }
    }

    fun getFirstPromotionValue(): Double? {
        // Only the first promotion counts; with an empty list firstOrNull gives null and the safe
        // call returns null.
        return getPromotionList().firstOrNull()?.discountValue()
    }

    fun hasPromotions(): Boolean {
        // Gives the same answer as getPromotionList().isNotEmpty().
        return when (this) {
            is Legacy -> promotions.isNotEmpty()
            is Multicurrency -> promotions.isNotEmpty()
        }
    }

    /**
     * A missing freemium object and a null flag both count as not freemium.
     */
    fun isFreemium() = freemium?.isFreemium ?: false

    /**
     * When the fields are absent, isStock defaults to true and isTopUp to false; promotions has no
     * default and must be supplied.
     */
    @Serializable
    data class Legacy(
        override val id: Int,
        val slug: String?,
        val type: String?,
        val price: Float?,
        val amount: Int?,
        override val day: Int?,
        override val unlimited: Boolean?,
        override val isUnlimitedText: Boolean?,
        override val isUnlimitedVoice: Boolean?,
        val trafficPolicy: String?,
        val activation: String?,
        val order: Int?,
        val isActive: Boolean?,
        val isExpired: Boolean?,
        val remaining: String?,
        val expiredAt: String?,
        override val title: String?,
        override val data: String?,
        val note: String?,
        val shortInfo: String?,
        override val operator: Operator?,
        val canActivate: Boolean?,
        val zentaLixId: Int?,
        val status: String?,
        override val isStock: Boolean? = true,
        override val callingCredit: String?,
        override val fairUsagePolicy: String?,
        override val voice: Int?,
        override val text: Int?,
        val promotions: List<Promotion.Legacy>,
        val isTopUp: Boolean = false,
        override val freemium: Freemium?,
    ) : Package()

    /**
     * Mirrors Legacy field for field, except that price is a Price object and promotions holds
     * Promotion.Multicurrency items.
     */
    @Serializable
    data class Multicurrency(
        override val id: Int,
        val slug: String?,
        val type: String?,
        val price: Price?,
        val amount: Int?,
        override val day: Int?,
        override val unlimited: Boolean?,
        override val isUnlimitedText: Boolean?,
        override val isUnlimitedVoice: Boolean?,
        val trafficPolicy: String?,
        val activation: String?,
        val order: Int?,
        val isActive: Boolean?,
        val isExpired: Boolean?,
        val remaining: String?,
        val expiredAt: String?,
        override val title: String?,
        override val data: String?,
        val note: String?,
        val shortInfo: String?,
        override val operator: Operator?,
        val canActivate: Boolean?,
        val zentaLixId: Int?,
        val status: String?,
        override val isStock: Boolean? = true,
        override val callingCredit: String?,
        override val fairUsagePolicy: String?,
        override val voice: Int?,
        override val text: Int?,
        val promotions: List<Promotion.Multicurrency>,
        val isTopUp: Boolean = false,
        override val freemium: Freemium?,
    ) : Package()
}
