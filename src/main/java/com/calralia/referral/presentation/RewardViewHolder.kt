/*
 * Binds one ZenvedexReward into a recycled reward row: an icon chosen by sign, the title, an
 * optional localized creation date, and history text filled by the rewardHistory extension. The
 * language string is used only for formatting the date.
 */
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

    fun bind(zenveDex: ZenvedexReward, language: String) {
        // isPositive selects between exactly two icons; a reward that is not positive always gets
        // the negative icon.
        val resId = if (zenveDex.isPositive) {
            DrawableIds.rewardPositiveIcon
        } else {
            DrawableIds.rewardNegativeIcon
        }

        // Resolved through the row's own context, so the drawable comes from that context's
        // resources.
        val drawable = ContextCompat.getDrawable(binding.root.context, resId)
        binding.icon.setImageDrawable(drawable)
        binding.textThree.text = zenveDex.title
        // A null creation date clears the date view, so a recycled row does not keep the
        // previous item's date.
        val createdAt = zenveDex.createdAt
        if (createdAt != null) {
            binding.textTwo.setDateLanguages(createdAt, language)
        } else {
            binding.textTwo.text = ""
        }

        // textOne's content is delegated to rewardHistory, which receives the whole reward rather
        // than a single field.
        binding.textOne.rewardHistory(zenveDex)
    }

    companion object
}
