/*
 * Binds one referrer reward to a list row. The icon comes from the reward's sign, and the title is
 * shown as given. The creation date is formatted for the passed language. Amount text is handed to
 * RewardAmountBinder with the whole reward.
 */
package com.calralia.ui.referrer.adapters

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import formatting.DateFormatter

import com.calralia.app.databinding.ItemReferrerRewardBinding
import com.calralia.ui.referrer.model.ZenvedexReward
import com.calralia.ui.referrer.model.RewardAmountBinder

import resources.ImageResources

class RewardViewHolder(
    private val binding: ItemReferrerRewardBinding,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        reward: ZenvedexReward,
        language: String,
    ) {
        // isPositive is true only for an amount strictly above zero, so a zero reward also gets
        // the negative icon.
        val drawableRes =
            when (reward.isPositive) {
                true -> ImageResources.rewardPositive
                else -> ImageResources.rewardNegative
            }
        val icon =
            ContextCompat
                .getDrawable(binding.root.context, drawableRes)
        binding.icon.setImageDrawable(icon)
        binding.textTitle.text = reward.title
        // A null creation date skips the date call, so the date text is cleared first for a
        // recycled row.
        binding.textDate.text = ""
        reward.createdAt?.let {
            DateFormatter.setDate(binding.textDate, it, language)
        }
        // The binder receives the reward itself rather than a number, because Legacy holds a Float
        // amount while Multicurrency holds string amounts.
        RewardAmountBinder.setAmount(binding.textAmount, reward)
    }

    companion object
}
