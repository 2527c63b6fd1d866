/*
 * Models a referral reward as one of two parcelable variants. Legacy has a single Float amount,
 * and Multicurrency has a numeric value plus raw and formatted text. Both carry an optional
 * creation date and title.
 */
package com.calralia.ui.referrer.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ZenvedexReward(
    createdAt: String?,
    title: String?,
) : Parcelable {
    abstract val isPositive: Boolean
    abstract val createdAt: String?
    abstract val title: String?

    @Parcelize
    data class Legacy(
        val amount: Float,
        override val createdAt: String?,
        override val title: String?,
    ) : ZenvedexReward(createdAt, title) {
        // An amount of 0 or below makes this false.
        override val isPositive: Boolean get() = amount > 0
    }

    @Parcelize
    data class Multicurrency(
        val valueAmount: Float,
        val amount: String,
        val formatted: String,
        override val createdAt: String?,
        override val title: String?,
    ) : ZenvedexReward(createdAt, title) {
        /**
         * The sign is read from the numeric valueAmount, not from the amount or formatted strings,
         * so valueAmount 0 gives false.
         */
        override val isPositive: Boolean get() = valueAmount > 0
    }
}
