package com.calralia.ui.mysims.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.localization.LocaleHolder
import app.localization.getAsyncEsimInProgressSubtitle
import app.localization.getAsyncEsimInProgressTitle
import app.localization.getEsimDelayedSubtitle
import app.localization.getRefreshStatusButton
import orders.isExpiringSoon
import util.applyOperatorGradient
import util.loadResponsiveImage
import util.setOperatorBackground
import util.setOperatorBackgroundColor
import util.setOperatorButtonBackground
import util.setOperatorButtonTextColor
import util.tintOperatorIcon
import com.calralia.app.databinding.ItemMyPendingOrderBinding
import com.calralia.sdk.model.Order

/**
 * Row for an order still being provisioned; every styling call takes the pack's operator, which
 * may be null when the order has no pack.
 */
class PendingOrderViewHolder(
  private val binding: ItemMyPendingOrderBinding
) : RecyclerView.ViewHolder(binding.root) {

  fun bind(order: Order, clickListener: (Order) -> Unit) {
    // The listener captures this order, so it is reset on each bind; a recycled holder would
    // otherwise report the previous row's order.
    binding.pendingOrderActionButton.setOnClickListener { clickListener(order) }
    binding.pendingOrderActionButton.text = LocaleHolder.getRefreshStatusButton()
    binding.pendingOrderActionButton.setOperatorButtonTextColor(order.pack?.operator)
    binding.pendingOrderActionButton.setOperatorButtonBackground(order.pack?.operator)
    binding.pendingOrderOperatorTitle.text = order.pack?.operator?.title
    binding.pendingOrderOperatorIcon.loadResponsiveImage(order.pack?.operator?.image?.url)
    binding.pendingOrderWarningText.applyOperatorGradient(order.pack?.operator)
    binding.pendingOrderWarningImage.tintOperatorIcon(order.pack?.operator)
    binding.pendingContainer.setOperatorBackground(order.pack?.operator)
    // Both colored strips take the same operator background color.
    listOf(binding.pendingOrderColoredViewFirst, binding.pendingOrderColoredViewSecond).forEach {
      it.setOperatorBackgroundColor(order.pack?.operator)
    }

    // Both branches set the same title; only the subtitle changes, to the delayed message when the
    // order is expiring soon. Each branch sets both texts so a recycled row never keeps stale
    // text.
    if (order.isExpiringSoon()) {
      binding.pendingOrderWarningText.text = LocaleHolder.getAsyncEsimInProgressTitle()
      binding.pendingOrderSubtitleText.text = LocaleHolder.getEsimDelayedSubtitle()
    } else {
      binding.pendingOrderWarningText.text = LocaleHolder.getAsyncEsimInProgressTitle()
      binding.pendingOrderSubtitleText.text = LocaleHolder.getAsyncEsimInProgressSubtitle()
    }
  }

  companion object {
    fun from(parent: ViewGroup): PendingOrderViewHolder {
      // attachToRoot is false because RecyclerView attaches the item view itself; parent is passed
      // only for layout params.
      val binding = ItemMyPendingOrderBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
      )
      return PendingOrderViewHolder(binding)
    }
  }
}
