/*
 * Provides a placeholder row holder for the list: from() inflates the skeleton layout for a
 * parent, and the holder has no bind step, so its content never changes.
 */
package com.calralia.ui.mysims.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calralia.app.databinding.ItemLayoutSkeletonMysimsBinding

class SkeletonHolder(
  private val binding: ItemLayoutSkeletonMysimsBinding
) : RecyclerView.ViewHolder(binding.root) {

  companion object {
    fun from(parent: ViewGroup): SkeletonHolder {
      val binding = ItemLayoutSkeletonMysimsBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
      )
      return SkeletonHolder(binding)
    }
  }
}
