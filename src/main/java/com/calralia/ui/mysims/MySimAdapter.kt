/*
 * Backs a RecyclerView with one mutable list that mixes a banner, skeleton placeholders, a
 * failed-order warning, pending orders and sims, and maps each item class to view type 1 to 5.
 * onCreateViewHolder and onBindViewHolder pick the holder by that same number. Callers reshape the
 * list through setData, addSkeletons, addBanner and the remove and update methods, and only some
 * of these notify the RecyclerView themselves. setData also stores the recent failed or refunded
 * orders in the orders field, which the warning holder reads.
 */
package com.calralia.ui.mysims

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calralia.sdk.model.Order
import com.calralia.sdk.model.PaymentStatus
import com.calralia.sdk.model.SimUsage
import com.calralia.sdk.model.VerificationStatus
import com.calralia.ui.mysims.holders.BannerHolder
import com.calralia.ui.mysims.holders.FailedOrderViewHolder
import com.calralia.ui.mysims.holders.MySimViewHolder
import com.calralia.ui.mysims.holders.PendingOrderViewHolder
import com.calralia.ui.mysims.holders.SkeletonHolder
import app.packages3.isRecent
import usage.UsageRequestInterface

class MySimAdapter(
    private var listData: ArrayList<MySimListItem>,
    private val mySimListClickListener: MySimListClickListener,
    private val refreshListener: (Order) -> Unit,
    private val openOrdersListener: (List<Order>) -> Unit,
    private val usageRequestInterface: UsageRequestInterface
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds only the failed or refunded orders kept by setData, not every order passed in.
     */
    private var orders: List<Order> = listOf()
    override fun getItemCount() = listData.size

    /**
     * These numbers must match the branches in onCreateViewHolder, or an item gets the wrong
     * holder or the exception there.
     */
    override fun getItemViewType(position: Int): Int =
        when (val item = listData[position]) {
            is MySimListItem.SimView -> 1
            is MySimListItem.SkeletonView -> 2
            is MySimListItem.BannerView -> 3
            is MySimListItem.PendingOrderView -> 4
            is MySimListItem.FailedOrderWarningView -> 5
        }

    private fun hasBanner() = if (listData.isNullOrEmpty()) false
    else listData.any { it is MySimListItem.BannerView }


    fun addBanner() {
        if (!hasBanner()) {
            listData.add(0, MySimListItem.BannerView)
        }
    }

    fun addSkeletons() {
        // Takes out sims, pending orders and the warning but keeps any banner, so the skeleton is
        // added after it.
        removeSimsAndOrders()
        listData.add(MySimListItem.SkeletonView)
    }

    fun setData(sims: List<SimUiData>, orders: List<Order>) {
        // The order parameter shadows this field, so the pending filter below reads the unfiltered
        // list.
        this.orders = filterRefundableOrders(orders)
        removeSimsAndOrders()
        // The skeleton removal does not notify, which is covered by the notifyDataSetChanged call
        // at the end.
        removeSkeletons()

        if (this.orders.isNotEmpty()) {
            listData.add(MySimListItem.FailedOrderWarningView)
        }
        // Only PAID or WAITING orders become pending rows, placed after the warning and before the
        // sims.
        orders.filter { listOf(PaymentStatus.PAID, PaymentStatus.WAITING).contains(it.state) }
            .map { MySimListItem.PendingOrderView(it) }
            .let(listData::addAll)

        sims.map { MySimListItem.SimView(it) }
            .let(listData::addAll)

        notifyDataSetChanged()
    }

    fun removeSimsAndOrders() {
        listData.filter { it is MySimListItem.SimView || it is MySimListItem.PendingOrderView || it is MySimListItem.FailedOrderWarningView }
            .forEach { item: MySimListItem ->
                listData.indexOf(item).let {
                    listData.remove(item)
                    notifyItemRemoved(it)
                }
            }
    }

    fun removeSkeletons() {
        listData.filter { it is MySimListItem.SkeletonView }
            .forEach { item -> listData.remove(item) }
    }

    fun removeBanners() {
        if (hasBanner()) {
            listData.removeAll { it is MySimListItem.BannerView }
        }
    }

    fun clear() {
        listData.clear()
    }

    fun updateVerificationStatus(viewType: Int?, status: VerificationStatus?) {
        // The first item whose viewType property equals the argument is chosen, and only a SimView
        // is changed.
        val item = listData.firstOrNull { it.viewType == viewType }
        val index = listData.indexOf(item)
        if (item is MySimListItem.SimView) {
            // The nested copies replace the item and leave the other fields of the sim data
            // unchanged.
            listData[index] =
                item.copy(
                    simUiData = item.simUiData.copy(
                        simItem =
                        item.simUiData.simItem.copy(
                            kycStatus = status
                        )
                    )
                )

            notifyItemChanged(index)
        }
    }

    /**
     * Replaces the usage without notifying and returns the changed position, or null when the
     * match is missing or is not a sim.
     */
    fun updateUsage(viewType: Int?, usage: SimUsage?): Int? {
        val item = listData.firstOrNull { it.viewType == viewType }
        val index = listData.indexOf(item)

        return if  (item is MySimListItem.SimView && index != -1) {
            listData[index] =
                item.copy(
                    simUiData = item.simUiData.copy(usage = usage)
                )

            return index
        } else {
            null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                MySimViewHolder.from(parent, usageRequestInterface)
            }
            2 -> {
                SkeletonHolder.from(parent)
            }
            3 -> {
                BannerHolder.from(parent)
            }
            4 -> {
                PendingOrderViewHolder.from(parent)
            }
            5 -> {
                // The holder receives the orders list as it is when the holder is created. When it
                // is opened, the listener is given the orders from the latest setData call.
                FailedOrderViewHolder.from(parent, orders) { _ -> openOrdersListener(orders) }
            }
            else -> {
                throw ClassCastException("Unknown viewType $viewType")
            }
        }
    }

    /**
     * Skeleton and failed-order holders need no binding here, and the casts depend on the view
     * type mapping staying consistent.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MySimViewHolder -> {
                val item = listData[position] as MySimListItem.SimView
                holder.bind(item.simUiData, mySimListClickListener)
            }
            is PendingOrderViewHolder -> {
                val item = listData[position] as MySimListItem.PendingOrderView
                holder.bind(item.order, refreshListener)
            }
            is BannerHolder -> {
                holder.bind(mySimListClickListener)
            }
        }
    }

    // Keeps recent orders that failed or were refunded
    private fun filterRefundableOrders(orders: List<Order>): List<Order> {
        return orders.filter {
            // An order is kept only if its state is FAILED or REFUNDED and isRecent is also true.
            listOf(PaymentStatus.FAILED, PaymentStatus.REFUNDED).contains(it.state) && it.isRecent()
        }
    }

    private companion object
}
