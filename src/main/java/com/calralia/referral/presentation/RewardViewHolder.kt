package com.calralia.referral.presentation

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calralia.referral.databinding.ItemReferrerRewardBinding
import com.calralia.referral.presentation.model.ZenvedexReward
import com.calralia.referral.presentation.model.rewardHistory
import app.extensions.setDateLanguages
import app.resources.DrawableIds

internal class RewardViewHolder(
    private val binding: ItemReferrerRewardBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The icon depends only on whether the reward is positive; zero follows whatever isPositive
     * returns.
     */
    fun bind(zenveDex: ZenvedexReward, language: String) {
        val resId = if (zenveDex.isPositive) {
            DrawableIds.rewardPositiveIcon
        } else {
            DrawableIds.rewardNegativeIcon
        }

        val drawable = ContextCompat.getDrawable(binding.root.context, resId)
        binding.icon.setImageDrawable(drawable)
        binding.textThree.text = zenveDex.title
        // A null creation date leaves the date view unchanged, so a recycled row can keep the
        // previous item's date.
        zenveDex.createdAt?.let { binding.textTwo.setDateLanguages(it, language) }

        binding.textOne.rewardHistory(zenveDex)
    }

    companion object
}
