/*
 * Binds one InstallationTips item into the row's views: an optional icon, then one string into
 * each of the two text views.
 */
package com.calralia.gardatix.presentation.v1.tips

import androidx.recyclerview.widget.RecyclerView
import com.calralia.gardatix.databinding.ItemInstallationTipsBinding

internal class InstallationTipViewHolder(
    private val binding: ItemInstallationTipsBinding,
) : RecyclerView.ViewHolder(binding.root) {
    fun bindTip(installationTips: InstallationTips) =
        with(binding.root) {
            // A null imageId skips setImageResource, so a reused row keeps whatever icon it showed
            // before.
            installationTips.imageId?.let {
                binding.iconImage.setImageResource(it)
            }
            binding.descriptionText.text = installationTips.title
            binding.titleText.text = installationTips.description
        }
}
