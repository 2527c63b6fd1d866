/*
 * Shows payment gateways in a RecyclerView, with a Stripe gateway, when present, moved to the
 * front as a credit card row. setGateways rebuilds the item list from PaymentMethodAdapterData and
 * refreshes it. getItemViewType maps each item class to a view type, onCreateViewHolder inflates
 * the matching holder, and onBindViewHolder casts the item at that position to bind it. Taps go to
 * the two constructor callbacks: the credit card row calls creditCardSelected with no argument,
 * while other rows pass their Gateway to selectPaymentMethodClicked.
 */
package com.calralia.ui.checkout.paymentmethod

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callback.DarkModeChecker
import app.callback.loadImageWithWidth
import app.localization.LocaleHolder
import app.localization.paymentMethodsCreditCardSubtitle
import app.localization.paymentSelectButton
import com.calralia.app.databinding.ItemCardMethodBinding
import com.calralia.app.databinding.ItemPaymentMethodBinding
import com.calralia.app.databinding.ShimmerItemZenvedexUseBinding
import com.calralia.sdk.model.Gateway
import com.calralia.sdk.model.GatewayType

internal class PaymentMethodAdapter(
    private val creditCardSelected: () -> Unit,
    private val selectPaymentMethodClicked: (Gateway) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only clearItems and setGateways change this list, and each follows the change with a notify
     * call so RecyclerView sees a matching count.
     */
    private val items = mutableListOf<PaymentMethodAdapterData>()

    /**
     * getItemViewType and onCreateViewHolder must agree on these view type ids.
     */
    private val creditCardViewType = 0
    private val paymentMethodViewType = 1
    private val shimmerViewType = 2

    /**
     * Does nothing on an empty list; otherwise it reports every old position as removed, so 3
     * items give notifyItemRangeRemoved(0, 3).
     */
    fun clearItems() {
        if (items.isNotEmpty()) {
            val itemCount = items.size
            items.clear()
            notifyItemRangeRemoved(0, itemCount)
        }
    }

    /**
     * Replaces the list, so [A, Stripe, B] becomes [CreditCard(Stripe), PaymentMethodItem(A),
     * PaymentMethodItem(B)]. An empty input leaves the list cleared with no further notice.
     */
    fun setGateways(gatewayList: List<Gateway>) {
        clearItems()
        val gateways = gatewayList.toMutableList()
        if (gateways.isNotEmpty()) {
            // The Stripe gateway is shown as the credit card entry at the top of the list.
            val stripe = gateways.firstOrNull { it.gatewayType == GatewayType.STRIPE }
            // Only the first STRIPE gateway is pulled out; any later STRIPE gateways stay as
            // ordinary rows.
            if (stripe != null) {
                gateways.remove(stripe)
            }
            items.addAll(gateways.map { PaymentMethodAdapterData.PaymentMethodItem(it) })
            if (stripe != null) {
                // The credit card row is inserted after the others are added, so it lands at
                // position 0 whatever the rest hold.
                items.add(0, PaymentMethodAdapterData.CreditCard(stripe))
            }
            // All positions may have shifted, so every row is rebound.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The when is exhaustive over the sealed class, so it has no else branch; a new subclass will
     * not compile here until it is mapped.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is PaymentMethodAdapterData.CreditCard -> {
                creditCardViewType
            }

            is PaymentMethodAdapterData.PaymentMethodItem -> {
                paymentMethodViewType
            }
        }
    }

    /**
     * Dispatches on the holder type. The cast holds because onCreateViewHolder built the holder
     * from the view type of the same position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EnterCreditCardViewHolder -> {
                val item = items[position] as PaymentMethodAdapterData.CreditCard
                holder.bind(item.gateway)
            }

            is PaymentMethodViewHolder -> {
                val item = items[position] as PaymentMethodAdapterData.PaymentMethodItem
                holder.bind(item.gateway)
            }
        }
    }

    /**
     * Any view type other than the three ids throws ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            creditCardViewType -> EnterCreditCardViewHolder.from(parent, creditCardSelected)
            paymentMethodViewType -> PaymentMethodViewHolder.from(parent, selectPaymentMethodClicked)
            shimmerViewType -> ShimmerViewHolder.from(parent)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    class EnterCreditCardViewHolder(
        private val binding: ItemCardMethodBinding,
        private val creditCardSelected: () -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * gateway may be null, so the title and image may be missing. The title always shows the
         * localized credit card subtitle, and the gateway title goes in the subtitle.
         */
        fun bind(gateway: Gateway?) {
            binding.apply {
                val root = root
                titleText.text = LocaleHolder.paymentMethodsCreditCardSubtitle
                subtitleText.text = gateway?.title
                val context = root.context
                // Uses darkImage in dark mode and image otherwise, with no fallback between them;
                // a null url leaves ivPaymentType untouched.
                val url = if (DarkModeChecker.isDarkMode(context)) {
                    gateway?.darkImage?.url
                } else {
                    gateway?.image?.url
                }
                url?.let {
                    ivPaymentType.loadImageWithWidth(url)
                }
                // Setting the listener on each bind replaces the one from any earlier bind of this
                // recycled holder.
                binding.root.setOnClickListener {
                    creditCardSelected.invoke()
                }
            }
        }

        companion object {
            fun from(parent: ViewGroup, creditCardSelected: () -> Unit) : EnterCreditCardViewHolder {
                return EnterCreditCardViewHolder(ItemCardMethodBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), creditCardSelected)
            }
        }
    }
    class PaymentMethodViewHolder(
        private val binding: ItemPaymentMethodBinding,
        private val selectPaymentMethodClicked: (Gateway) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Follows the same image and listener pattern as the credit card row, but the click passes
         * this bound gateway on.
         */
        fun bind(gateway: Gateway) {
            binding.apply {
                val root = root
                ctaButton.text = LocaleHolder.paymentSelectButton()
                val context = root.context
                val url = if (DarkModeChecker.isDarkMode(context)) {
                    gateway.darkImage?.url
                } else {
                    gateway.image?.url
                }
                url?.let {
                    ivPaymentType.loadImageWithWidth(url)
                }
                binding.root.setOnClickListener {
                    selectPaymentMethodClicked.invoke(gateway)
                }
                titleText.text = gateway.title
            }
        }

        companion object {
            fun from(parent: ViewGroup, selectPaymentMethodClicked: (Gateway) -> Unit) : PaymentMethodViewHolder {
                return PaymentMethodViewHolder(ItemPaymentMethodBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), selectPaymentMethodClicked)
            }
        }
    }

    /**
     * Only inflates the shimmer layout; it has no bind step.
     */
    class ShimmerViewHolder(
        private val binding: ShimmerItemZenvedexUseBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun from(parent: ViewGroup): ShimmerViewHolder {
                return ShimmerViewHolder(
                    ShimmerItemZenvedexUseBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

}
