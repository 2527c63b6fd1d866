/*
 * Feeds a fixed list of tips to a RecyclerView. Each row is inflated from the item layout and
 * filled by InstallationTipViewHolder.bindTip with the tip at its position.
 */
package com.calralia.gardatix.presentation.v1.tips

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calralia.gardatix.databinding.ItemInstallationTipsBinding

internal class InstallationTipsAdapter(
    private var installationTips: List<InstallationTips>,
) : RecyclerView.Adapter<InstallationTipViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): InstallationTipViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        val binding =
            ItemInstallationTipsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        return InstallationTipViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: InstallationTipViewHolder,
        position: Int,
    ) {
        holder.bindTip(installationTips[position])
    }

    /**
     * The list is never changed here, so the count stays at the size passed in.
     */
    override fun getItemCount(): Int = installationTips.size
}
