/*
 * Feeds a RecyclerView from one mixed list that holds order rows, a single trailing loading row
 * and placeholder shimmer rows, told apart by their OrderListData subtype. setOrders clears any
 * shimmer placeholders before it replaces the content with order rows. addProgressItem and
 * removeProgressItem toggle the loading row at the end, and removeOrderById drops one row. Each
 * change to the shared items list is paired with a matching notify call so positions seen by
 * RecyclerView stay in step. Only order rows are bound with data, and a tap on a row's details
 * button sends that order's id to the constructor callback.
 */
package com.calralia.ui.profile.orders.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calralia.app.databinding.ItemOrderBinding
import com.calralia.app.databinding.ItemOrderListProgressviewBinding
import com.calralia.app.databinding.ShimmerItemOrderBinding
import com.calralia.orders.domain.model.OrderRowData
import imaging.load

class OrdersAdapter(
    private val detailClicked: (Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list read by every RecyclerView callback; its indices are adapter positions, so it
     * should change only together with a notify call.
     */
    private val items = mutableListOf<OrderListData>()

    private fun shimmerItem(): OrderListData = OrderListData.ShimmerItem

    /**
     * The range 0..20 is inclusive, so this builds 21 placeholder rows.
     */
    private fun createShimmerItems() = ArrayList<OrderListData>().apply {
        for (i in 0..20) {
            add(shimmerItem())
        }
    }

    /**
     * The count is taken before removal so the range notification knows its size; the range is
     * reported from position 0, which matches the list when the placeholders sit at its start.
     */
    private fun removeShimmerItems() {
        val count = items.count { it is OrderListData.ShimmerItem }
        if (count > 0) {
            items.removeAll { it is OrderListData.ShimmerItem }
            notifyItemRangeRemoved(0, count)
        }
    }

    /**
     * Matches the first item with that id; an unknown id leaves the list untouched and sends no
     * notification. The index is read before removal because the item is gone afterwards.
     */
    fun removeOrderById(orderId: Int) {
        val itemToRemove = items.find { it.id == orderId }
        itemToRemove?.let { item ->
            val position = items.indexOf(item)
            items.remove(item)
            notifyItemRemoved(position)
        }
    }

    /**
     * Removes only the first progress row found; with none present the call does nothing.
     */
    fun removeProgressItem() {
        val progressItems = items.filterIsInstance<OrderListData.ProgressItem>()

        if (progressItems.isNotEmpty()) {
            val position = items.indexOf(progressItems.first())
            items.remove(progressItems.first())
            notifyItemRemoved(position)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * These codes must match the branches in onCreateViewHolder: 0 order row, 1 progress row, 2
     * shimmer row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is OrderListData.OrderRowItem -> 0
            is OrderListData.ProgressItem -> 1
            is OrderListData.ShimmerItem -> 2
        }
    }

    /**
     * Shimmer rows are removed in every case, and an empty orderData then leaves the rest as it
     * was. For example, 21 placeholders plus 3 orders first notifies removal of positions 0–20,
     * then sets the list to 3 order rows and redraws everything.
     */
    fun setOrders(orderData: List<OrderRowData>) {
        removeShimmerItems()
        if (orderData.isNotEmpty()) {
            items.clear()
            val orderItems = orderData.map { OrderListData.OrderRowItem(it) }
            items.addAll(orderItems)
            notifyDataSetChanged()
        }
    }

    /**
     * Keeps at most one progress row, appended at the end; the inserted position is the new last
     * index.
     */
    fun addProgressItem() {
        val progressItems = items.filterIsInstance<OrderListData.ProgressItem>()
        if (progressItems.isEmpty()) {
            items.add(items.size, OrderListData.ProgressItem)
            notifyItemInserted(items.size - 1)
        }
    }

    /**
     * Appends 21 placeholders after any existing items, so two calls leave 42.
     */
    fun addShimmerItems() {
        val shimmerItems = createShimmerItems()
        val startPosition = items.size
        items.addAll(shimmerItems)
        // The notified range starts after the rows already in the list and spans the shimmer rows.
        notifyItemRangeInserted(startPosition, shimmerItems.size)
    }

    /**
     * Progress and shimmer holders need no data; the cast depends on getItemViewType having
     * produced an OrdersViewHolder for this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OrdersViewHolder) {
            val orderViewItem: OrderListData.OrderRowItem =
                items[position] as OrderListData.OrderRowItem
            holder.bind(orderViewItem.data)
        }
    }

    /**
     * Any code outside 0–2 throws instead of creating a holder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder = when (viewType) {
        0 -> OrdersViewHolder.from(parent, detailClicked)
        1 -> ProgressViewHolder.from(parent)
        2 -> ShimmerViewHolder.from(parent)
        else -> throw ClassCastException("Unknown viewType $viewType")
    }

    class OrdersViewHolder(
        private val binding: ItemOrderBinding,
        private val detailClicked: (Int) -> Unit,
    ) : RecyclerView.ViewHolder(
        binding.root,
    ) {

        /**
         * The click listener is set again on every bind, so a recycled holder reports the id of
         * the order it shows now.
         */
        fun bind(orderModel: OrderRowData) {
            binding.icFlag.load(orderModel.flagUrl)
            binding.titleText.text = orderModel.title
            binding.subtitleText.text = orderModel.subtitle
            binding.priceText.text = orderModel.price
            binding.dateText.text = orderModel.date

            binding.detailsButton.setOnClickListener {
                onDetailClick(
                    orderModel,
                )
            }
        }

        private fun onDetailClick(orderModel: OrderRowData) {
            detailClicked(orderModel.id)
        }

        companion object {
            fun from(
                parent: ViewGroup,
                detailClicked: (Int) -> Unit,
            ): OrdersViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemOrderBinding.inflate(inflater, parent, false)
                return OrdersViewHolder(binding) { detailClicked(it) }
            }
        }
    }

    class ProgressViewHolder(private val binding: ItemOrderListProgressviewBinding) : RecyclerView.ViewHolder(
        binding.root,
    ) {

        companion object {
            fun from(parent: ViewGroup): ProgressViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemOrderListProgressviewBinding.inflate(inflater, parent, false)
                return ProgressViewHolder(binding)
            }
        }
    }

    class ShimmerViewHolder(private val binding: ShimmerItemOrderBinding) : RecyclerView.ViewHolder(
        binding.root,
    ) {

        companion object {
            fun from(parent: ViewGroup): ShimmerViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ShimmerItemOrderBinding.inflate(inflater, parent, false)
                return ShimmerViewHolder(binding)
            }
        }
    }

    private companion object
}
