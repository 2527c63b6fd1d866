/*
 * Wraps the empty-state row of the offline list and leaves its content to an OfflineModeBinder,
 * which receives the icon, title and message views.
 */
package com.calralia.offlinemode.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calralia.offlinemode.OfflineModeBinder
import com.calralia.offlinemode.databinding.ItemOfflineEmptyBinding

class OfflineEmptyStateHolder(
    private val binding: ItemOfflineEmptyBinding
) : RecyclerView.ViewHolder(binding.root){

    companion object {

        /**
         * Inflates with attachToRoot false because the RecyclerView adds holder views to the
         * parent itself.
         */
        fun from(parent: ViewGroup): OfflineEmptyStateHolder {
            val binding =
                ItemOfflineEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return OfflineEmptyStateHolder(binding)
        }
    }

    fun applyRule(rule: OfflineModeBinder) =
        rule.bind(
            image = binding.iconImage,
            title = binding.titleText,
            subtitle = binding.messageText
        )
}
