/*
 * Shows a list of Zenvedex entries, with shimmer placeholder rows while they load. One mutable
 * item list backs both row kinds. addLoadingItems puts six placeholders at the front, and
 * showZenvedexList removes them and, only for a non-empty result, replaces the whole list. The
 * item at each position sets the view type, and the view type picks the holder. Entry rows bind
 * the amount and localized texts and pass row taps to the constructor callback, while placeholder
 * rows bind nothing.
 */
package com.calralia.ui.checkout.securecheckout.applycode

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calralia.app.databinding.ItemZenvedexUseBinding
import com.calralia.app.databinding.ShimmerItemZenvedexUseBinding
import com.calralia.referral.presentation.model.displayAmount
import com.calralia.sdk.model.Zenvedex
import app.localization.LocaleHolder
import app.localization.getZenvedexUseButton
import app.localization.zenvedexUppercase

internal class ZenvedexAdapter(private val useZenvedexClicked: (Zenvedex?) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: MutableList<ZenvedexAdapterData> = mutableListOf()

    /**
     * Builds a fresh list of LOADING_ITEM_COUNT entries, all pointing to the single shared
     * LoadingItem object.
     */
    private fun createLoadingItems(): ArrayList<ZenvedexAdapterData> = arrayListOf<ZenvedexAdapterData>().apply {
        for (i in 0 until LOADING_ITEM_COUNT) {
            add(ZenvedexAdapterData.LoadingItem)
        }
    }

    /**
     * Notifies removal from position 0 with the placeholder count, which matches the list only
     * while the placeholders sit at the front, where addLoadingItems puts them.
     */
    fun removeLoadingItems() {
        if (items.filterIsInstance<ZenvedexAdapterData.LoadingItem>().isNotEmpty()) {
            val removeQty = items.filterIsInstance<ZenvedexAdapterData.LoadingItem>().size
            items.removeAll(items.filterIsInstance<ZenvedexAdapterData.LoadingItem>())
            notifyItemRangeRemoved(0, removeQty)
        }
    }

    /**
     * An empty list only removes the placeholders and keeps any earlier entries. A non-empty list
     * replaces everything and triggers one full refresh.
     */
    fun showZenvedexList(zenvedexList: List<Zenvedex>) {
        removeLoadingItems()
        if (zenvedexList.isNotEmpty()) {
            items.clear()
            items.addAll(zenvedexList.map { zenvedex -> ZenvedexAdapterData.ZenvedexItem(zenvedex) })
            notifyDataSetChanged()
        }
    }

    fun addLoadingItems() {
        // Inserts six placeholders at the front and notifies exactly that range.
        items.addAll(0, createLoadingItems())
        notifyItemRangeInserted(0, LOADING_ITEM_COUNT)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ZenvedexAdapterData.ZenvedexItem -> VIEW_TYPE_ZENVEDEX
        is ZenvedexAdapterData.LoadingItem -> VIEW_TYPE_LOADING
    }

    /**
     * Placeholder holders need no binding. The cast for entry holders relies on getItemViewType
     * having picked the holder type from the item at that same position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ZenvedexItemViewHolder -> (items[position] as ZenvedexAdapterData.ZenvedexItem).zenvedex.let {
                holder.bind(it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_ZENVEDEX -> ZenvedexItemViewHolder.from(parent, useZenvedexClicked)
            VIEW_TYPE_LOADING -> ShimmerViewHolder.from(parent)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }

    /**
     * The view type values only need to differ from each other, so that getItemViewType and
     * onCreateViewHolder map each item kind to its holder.
     */
    private companion object {
        const val VIEW_TYPE_ZENVEDEX = 0
        const val VIEW_TYPE_LOADING = 2
        const val LOADING_ITEM_COUNT = 6
    }

    class ZenvedexItemViewHolder(
        private val binding: ItemZenvedexUseBinding,
        private val useClicked: (Zenvedex?) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Zenvedex?) = with(binding) {
            descriptionText.text = LocaleHolder.zenvedexUppercase()
            ctaButton.text = LocaleHolder.getZenvedexUseButton()
            // A null item leaves the title empty, and that null is still passed to the click
            // callback.
            titleText.text = item?.displayAmount()
            // The listener sits on the whole row, so a tap anywhere on it reports the item.
            root.setOnClickListener { useClicked(item) }
        }

        companion object {
            fun from(parent: ViewGroup, useZenvedexClicked: (Zenvedex?) -> Unit): ZenvedexItemViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = ItemZenvedexUseBinding.inflate(layoutInflater, parent, false)
                return ZenvedexItemViewHolder(binding) { useZenvedexClicked(it) }
            }
        }
    }

    class ShimmerViewHolder(private val binding: ShimmerItemZenvedexUseBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun from(parent: ViewGroup): ShimmerViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = ShimmerItemZenvedexUseBinding.inflate(layoutInflater, parent, false)
                return ShimmerViewHolder(binding)
            }
        }
    }
}
