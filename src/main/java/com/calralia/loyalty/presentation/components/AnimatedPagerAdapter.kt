/*
 * Shows a fixed list of pager pages in a RecyclerView: each page inflates one item layout wrapped
 * in a view holder, and binding passes the item at that position to the holder, which sets its
 * title and image.
 */
package com.calralia.loyalty.presentation.components

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calralia.loyalty.databinding.ItemAnimatedPagerBinding

internal class AnimatedPagerAdapter(
    private val animatedPagerItems: List<AnimatedPagerItem>
) : RecyclerView.Adapter<AnimatedPagerViewHolder>() {

    /**
     * The item view is inflated with attachToRoot false because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnimatedPagerViewHolder {
        return AnimatedPagerViewHolder(
            binding = ItemAnimatedPagerBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return animatedPagerItems.size
    }

    override fun onBindViewHolder(holder: AnimatedPagerViewHolder, position: Int) {
        holder.bind(animatedPagerItems[position])
    }

}
