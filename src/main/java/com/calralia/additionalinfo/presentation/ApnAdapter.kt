/*
 * Shows ApnInfo items through a ListAdapter whose diffing comes from ApnDiffCallback. Each row
 * shows the item's id as its title, its subtitle, and a flag image bound from imageUrl. Tapping
 * anywhere on a row passes that row's item to copyButtonClicked.
 */
package com.calralia.additionalinfo.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import binding.ImageBinder
import com.calralia.additionalinfo.databinding.ItemApnBinding
import operators.ApnInfo

class ApnAdapter(
    private val copyButtonClicked: ((item: ApnInfo) -> Unit),
) : ListAdapter<ApnInfo, ApnAdapter.ApnViewHolder>(ApnDiffCallback.create()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ApnViewHolder {
        val binding = ItemApnBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ApnViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ApnViewHolder, position: Int) {
        holder.bind(getItem(position), copyButtonClicked)
    }

    class ApnViewHolder(
        private val binding: ItemApnBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            operatorApn: ApnInfo,
            copyButtonClicked: (item: ApnInfo) -> Unit
        ) {
            // The listener is set again on every bind, so a reused row always reports the item it
            // currently shows.
            binding.root.setOnClickListener {
                copyButtonClicked.invoke(operatorApn)
            }

            binding.subtitle.text = operatorApn.subtitle
            binding.title.text = operatorApn.id

            ImageBinder.bindFlag(binding.icon, operatorApn.imageUrl)
        }
    }
}
