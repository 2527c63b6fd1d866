/*
 * Derives how much is still owed toward a serialized next ranking tier, formatted with or without
 * the currency sign.
 */
package com.calralia.shared.model

import com.calvania.calralia.util.displayMoney
import com.calvania.calralia.util.displayMoneyNotDollar
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NextRankingEntity(
    val title: String?,
    val amount: Double?,
    @SerialName("paid_amount") val paidAmount: Double?
) {
    val remainingAmount: Float
        get() {
            // A missing amount yields 0 even when something was paid, while a null paidAmount
            // counts as 0, so 100.0 with null paid gives 100.0.
            if (amount != null)
                return (amount - (paidAmount ?: 0.0)).toFloat()
            else return 0.0f
        }

    fun displayRemainingAmount(): String {
        return remainingAmount.displayMoney(true)
    }

    fun displayRemainingAmountWithNoCurrency(): String {
        return remainingAmount.displayMoneyNotDollar(true)
    }
}
