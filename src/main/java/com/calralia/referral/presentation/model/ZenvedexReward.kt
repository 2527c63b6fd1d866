/*
 * Converts SDK Zenvedex records into a parcelable ZenvedexReward and shows its preformatted amount
 * in a text view, colored by sign. Both text-view helpers go through ZenvedexReward, so the color
 * choice lives in one place.
 */
package com.calralia.referral.presentation.model

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.calralia.sdk.model.Zenvedex
import kotlinx.parcelize.Parcelize
import app.resources.ColorIds

fun Zenvedex.mapToRewardData(): ZenvedexReward {
    return ZenvedexReward(
        valueAmount = amount.amount.toFloat(),
        amount = amount.amount,
        formatted = amount.formatted,
        createdAt = createdAt,
        title = title,
    )
}

fun Zenvedex.displayAmount(): String = mapToRewardData().displayAmount()

fun ZenvedexReward.displayAmount(): String {
    return formatted
}

fun AppCompatTextView.rewardHistory(zenveDex: Zenvedex) {
    rewardHistory(zenveDex.mapToRewardData())
}

@SuppressLint("SetTextI18n")
fun AppCompatTextView.rewardHistory(zenveDex: ZenvedexReward) {
    if (zenveDex.isPositive) {
        text = zenveDex.displayAmount()
        setTextColor(ContextCompat.getColor(context, ColorIds.colorPositive))
    } else {
        text = zenveDex.displayAmount()
        setTextColor(ContextCompat.getColor(context, ColorIds.colorNegative))
    }
}

@Parcelize
data class ZenvedexReward(
    val valueAmount: Float,
    val amount: String,
    val formatted: String,
    val createdAt: String?,
    val title: String?,
) : Parcelable {

    /**
     * Zero is not positive, so an amount of 0 gets colorNegative.
     */
    val isPositive: Boolean
        get() = valueAmount > 0
}
