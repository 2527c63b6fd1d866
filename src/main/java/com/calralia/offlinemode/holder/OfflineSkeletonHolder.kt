/*
 * Holds a skeleton placeholder row of the offline list; it has no bind method, so its look comes
 * entirely from the inflated layout.
 */
package com.calralia.offlinemode.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calralia.offlinemode.databinding.OfflineItemLayoutSkeletonMysimsBinding

class OfflineSkeletonHolder(
    private val binding: OfflineItemLayoutSkeletonMysimsBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        /**
         * Inflated unattached, since the RecyclerView adds the view to the parent itself.
         */
        fun from(parent: ViewGroup): OfflineSkeletonHolder {
            val binding = OfflineItemLayoutSkeletonMysimsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return OfflineSkeletonHolder(binding)
        }
    }

}
