/*
 * Shows a list of ListItemViewModel items in a RecyclerView, all with the one layout given by
 * layoutId. addItems replaces the whole list. onBindViewHolder then stamps each item with its
 * position, the list size and the shared click listener, and the view holder hands the item to the
 * binding by reflection.
 */
package com.calvania.calralia.util.genericadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * One data-bound row layout for every item. Each item learns its position, the list size and the
 * click listener before it is bound into the row's binding through the binding's setter for its
 * type.
 */
class GenericAdapter<T : ListItemViewModel>(@LayoutRes private val layoutId: Int) :
    RecyclerView.Adapter<GenericAdapter.GenericViewHolder<T>>() {

    private val items = mutableListOf<T>()
    private var onListItemViewClickListener: OnListItemViewClickListener? = null

    fun addItems(items: List<T>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun setOnListItemViewClickListener(listener: OnListItemViewClickListener?) {
        onListItemViewClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericViewHolder<T> {
        val binding: ViewDataBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false)
        return GenericViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GenericViewHolder<T>, position: Int) {
        val item = items[position]
        item.adapterPosition = position
        item.itemSize = items.size
        item.onListItemViewClickListener = onListItemViewClickListener
        holder.bind(item)
    }

    override fun getItemCount() = items.size

    class GenericViewHolder<T : ListItemViewModel>(private val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: T) {
            // Picks the first public one-argument setter whose parameter type accepts the item and
            // is not Object. When none fits, nothing is set and the row keeps whatever its binding
            // held before. getMethods lists methods in no fixed order, so when several setters
            // fit, which one is used is not fixed.
            binding.javaClass.methods.firstOrNull {
                it.name.startsWith("set") && it.parameterTypes.size == 1 &&
                    it.parameterTypes[0] != Any::class.java && it.parameterTypes[0].isInstance(item)
            }?.invoke(binding, item)
            // Applies the new variable at once rather than on the next frame, so a recycled row
            // does not show the old item.
            binding.executePendingBindings()
        }
    }

    interface OnListItemViewClickListener {
        fun onClick(view: View, position: Int)
    }
}
