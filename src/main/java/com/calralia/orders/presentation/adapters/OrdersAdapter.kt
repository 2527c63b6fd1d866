/*
 * Drives a RecyclerView of order rows plus two placeholder kinds: a block of shimmer rows while
 * loading and a single progress row at the end. All rows live in the one mutable items list, and
 * each mutating method edits that list and then sends the matching notify call. Removals read the
 * index before removing, because the index cannot be found once the item is gone.
 * useOrganisationLayout feeds into the view type, and it decides which of two bindings
 * OrdersViewHolder inflates and fills.
 */
package com.calralia.orders.presentation.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.viewbinding.ViewBinding
import app.callback.loadImage
import com.calralia.orders.databinding.ItemOrderBinding
import com.calralia.orders.databinding.ItemOrderListProgressviewBinding
import com.calralia.orders.databinding.ItemOrderOrganisationBinding
import com.calralia.orders.databinding.ShimmerItemOrderBinding
import com.calralia.orders.domain.model.OrderRowData

internal class OrdersAdapter(
    private val detailClicked: (orderId: Int?) -> Unit,
    private var useOrganisationLayout: Boolean,
) : RecyclerView.Adapter<ViewHolder>() {

    private val items = mutableListOf<OrderListData>()

    /**
     * addShimmerItems adds this many rows and passes the same count to notifyItemRangeInserted, so
     * the list and the notification stay in step.
     */
    private val shimmerItemCount = 21

    private fun getShimmerItem(): OrderListData = OrderListData.ShimmerItem

    /**
     * Every element is the same ShimmerItem object, so the list holds 21 references to one
     * instance.
     */
    private fun createShimmerItems() = ArrayList<OrderListData>().apply {
        for (i in 0 until shimmerItemCount) {
            this.add(getShimmerItem())
        }
    }

    private fun removeShimmerItems() {
        val shimmerItems = items.filterIsInstance<OrderListData.ShimmerItem>()
        if (shimmerItems.isNotEmpty()) {
            val shimmerItemsSize = shimmerItems.size
            // Every ShimmerItem is the same object, so this removes every shimmer row wherever it
            // sits.
            items.removeAll(shimmerItems)
            // The range starts at 0, so the notification matches the list when the shimmer rows
            // were the first rows, as after addShimmerItems on an empty list.
            notifyItemRangeRemoved(0, shimmerItemsSize)
        }
    }

    fun removeItemById(id: Int) {
        // find returns the first match. Passing Integer.MIN_VALUE would hit the first placeholder
        // rather than an order.
        items.find { it.id == id } ?. let { item ->
            val index = items.indexOf(item)
            items.remove(item)
            notifyItemRemoved(index)
        }
    }

    fun removeProgressItem() {
        // Only the first progress row is removed. addProgressItem never adds a second one.
        val progressItem = items.filterIsInstance<OrderListData.ProgressItem>().firstOrNull()
        progressItem?.let { item ->
            val index = items.indexOf(item)
            items.remove(item)
            notifyItemRemoved(index)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The when covers every subclass of the sealed type, so it needs no else branch. Order rows
     * get one of two types, depending on the current layout flag.
     */
    override fun getItemViewType(position: Int): Int = when(items[position]) {
        is OrderListData.OrderRowItem -> if (useOrganisationLayout) TYPE_ITEM_ORGANISATION else TYPE_ITEM
        is OrderListData.ProgressItem -> TYPE_PROGRESS
        is OrderListData.ShimmerItem -> TYPE_SHIMMER
    }

    /**
     * Shimmer rows are always removed. The rows are replaced only for non-empty data, and the
     * replacement also drops any progress row. For example, three orders leave exactly three rows,
     * while an empty list keeps the current rows and sends no full refresh.
     */
    fun setOrders(orderData: List<OrderRowData>) {
        removeShimmerItems()
        if (orderData.isNotEmpty()) {
            items.clear()
            items.addAll(orderData.map { OrderListData.OrderRowItem(it) })
            notifyDataSetChanged()
        }
    }

    /**
     * The layout choice is part of the order row's view type, so a full refresh makes holders with
     * the new binding type get created.
     */
    fun setOrganisationLayout(isOrganisationLayout: Boolean) {
        useOrganisationLayout = isOrganisationLayout
        notifyDataSetChanged()
    }

    fun addProgressItem() {
        // This guard keeps at most one progress row in the list.
        val isExistingProgressItem = items.any { it is OrderListData.ProgressItem }
        if (!isExistingProgressItem) {
            items.add(OrderListData.ProgressItem)
            notifyItemInserted(items.size - 1)
        }
    }

    fun addShimmerItems() {
        // The start position is read before the append, so it is the index of the first new
        // shimmer row.
        val startPosition = items.size
        items.addAll(createShimmerItems())
        notifyItemRangeInserted(startPosition, shimmerItemCount)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only order rows need binding. Progress and shimmer rows are static layouts.
        if (holder is OrdersViewHolder) {
            // The cast holds because getItemViewType gives the order-row types only to
            // OrderRowItem, and only those types create an OrdersViewHolder.
            val itemModel = items[position] as OrderListData.OrderRowItem
            holder.bind(itemModel.orderRowData)
        }
    }

    /**
     * Both order-row types share OrdersViewHolder. The flag decides which binding it inflates, and
     * any unknown type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        TYPE_ITEM, TYPE_ITEM_ORGANISATION -> {
            OrdersViewHolder.from(parent, detailClicked, viewType == TYPE_ITEM_ORGANISATION)
        }
        TYPE_PROGRESS -> {
            ProgressViewHolder.from(parent)
        }
        TYPE_SHIMMER -> {
            ShimmerViewHolder.from(parent)
        }
        else -> throw ClassCastException("Unknown viewType $viewType")
    }

    /**
     * The binding is typed as ViewBinding so one holder class can serve both layouts, and bind
     * branches on its actual class.
     */
    class OrdersViewHolder(
        private val binding: ViewBinding, private val detailClicked: (orderId: Int?) -> Unit
    ) : ViewHolder(binding.root) {

        fun bind(orderModel: OrderRowData) {
            when (binding) {
                is ItemOrderBinding -> {
                    with(binding) {
                        orderModel.imageUrl?.let { imageView.loadImage(it) }
                        priceText.text = orderModel.price
                        subtitleText.text = orderModel.subtitle
                        titleText.text = orderModel.title
                        statusText.text = orderModel.date

                        // The listener is set again on every bind, so a recycled holder reports
                        // the id of the order it now shows.
                        contentLayout.setOnClickListener {
                            detailClicked(orderModel.id)
                        }
                        // For this binding the call has no effect, because bindOrganisationName
                        // handles only ItemOrderOrganisationBinding.
                        bindOrganisationName(orderModel, binding)
                    }
                }
                is ItemOrderOrganisationBinding -> {
                    with(binding) {
                        orderModel.imageUrl?.let { image.loadImage(it) }
                        statusText.text = orderModel.price
                        nameText.text = orderModel.subtitle
                        subtitleText.text = orderModel.title
                        priceText.text = orderModel.date

                        constraintLayout.setOnClickListener {
                            detailClicked(orderModel.id)
                        }
                        bindOrganisationName(orderModel, binding)
                    }
                }
            }
        }

        private fun bindOrganisationName(order: OrderRowData, binding: Any) {
            // A null name and an empty name both count as missing.
            val isOrganisationNameDisplayed = !(order.organisationName.isNullOrEmpty())
            when (binding) {
                is ItemOrderOrganisationBinding -> binding.run {
                    detailsLayout.isVisible = isOrganisationNameDisplayed
                    // The text is cleared when the name is missing, so a recycled holder does not
                    // keep an earlier order's name.
                    titleText.text = if (isOrganisationNameDisplayed) order.organisationName else ""
                }
            }
        }

        companion object {
            fun from(
                parent: ViewGroup,
                detailClicked: (orderId: Int?) -> Unit,
                useOrganisationLayout: Boolean
            ): OrdersViewHolder = OrdersViewHolder(
                if (useOrganisationLayout) {
                    // attachToParent is false because RecyclerView attaches the holder view
                    // itself.
                    ItemOrderOrganisationBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                } else {
                    ItemOrderBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                },
                detailClicked
            )
        }
    }

    class ProgressViewHolder(private val binding: ItemOrderListProgressviewBinding) : ViewHolder(binding.root) {
        companion object {
            fun from(parent: ViewGroup) = ProgressViewHolder(
                ItemOrderListProgressviewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    class ShimmerViewHolder(private val binding: ShimmerItemOrderBinding) : ViewHolder(binding.root) {
        companion object {
            fun from(parent: ViewGroup) = ShimmerViewHolder(
                ShimmerItemOrderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    private companion object {
        /**
         * Holders are pooled by view type, so TYPE_ITEM and TYPE_ITEM_ORGANISATION must stay
         * distinct to keep the two bindings from being reused for each other.
         */
        const val TYPE_ITEM = 0
        const val TYPE_PROGRESS = 1
        const val TYPE_SHIMMER = 2
        const val TYPE_ITEM_ORGANISATION = 3
    }
}
