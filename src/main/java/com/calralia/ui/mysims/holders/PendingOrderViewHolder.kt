/*
 * Renders one pending order as a row in a RecyclerView list: from() inflates the row layout
 * without attaching it, and bind() fills it from the order's pack operator and localized strings.
 * The styling, the title and the images all read order.pack?.operator, so a missing pack or
 * operator reaches each helper as null.
 */
package com.calralia.ui.mysims.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.localization.LocaleHolder
import app.localization.getAsyncEsimInProgressSubtitle
import app.localization.getAsyncEsimInProgressTitle
import app.localization.getEsimDelayedSubtitle
import app.localization.getRefreshStatusButton
import app.packages3.isExpiringSoon
import app.util.applyOperatorGradient
import app.util.loadResponsiveImage
import app.util.setOperatorBackground
import app.util.setOperatorBackgroundColor
import app.util.setOperatorButtonBackground
import app.util.setOperatorButtonTextColor
import app.util.tintOperatorIcon
import com.calralia.app.databinding.ItemMyPendingOrderBinding
import com.calralia.sdk.model.Order

class PendingOrderViewHolder(
  private val binding: ItemMyPendingOrderBinding
) : RecyclerView.ViewHolder(binding.root) {

  fun bind(order: Order, clickListener: (Order) -> Unit) {
    // The listener captures this order, so rebinding a recycled holder replaces the earlier
    // order's click target.
    binding.statusButton.setOnClickListener { clickListener(order) }
    binding.statusButton.text = LocaleHolder.getRefreshStatusButton()
    binding.statusButton.setOperatorButtonTextColor(order.pack?.operator)
    binding.statusButton.setOperatorButtonBackground(order.pack?.operator)
    binding.title1.text = order.pack?.operator?.title
    binding.icon1.loadResponsiveImage(order.pack?.operator?.image?.url)
    binding.value1.applyOperatorGradient(order.pack?.operator)
    binding.icon2.tintOperatorIcon(order.pack?.operator)
    binding.containerLayout.setOperatorBackground(order.pack?.operator)
    listOf(binding.divider1, binding.divider2).forEach {
      it.setOperatorBackgroundColor(order.pack?.operator)
    }

    // Both branches set the same title, and only the subtitle differs: the delayed text is used
    // when isExpiringSoon() reports true for this order.
    if (order.isExpiringSoon()) {
      binding.value1.text = LocaleHolder.getAsyncEsimInProgressTitle()
      binding.value2.text = LocaleHolder.getEsimDelayedSubtitle()
    } else {
      binding.value1.text = LocaleHolder.getAsyncEsimInProgressTitle()
      binding.value2.text = LocaleHolder.getAsyncEsimInProgressSubtitle()
    }
  }

  companion object {
    fun from(parent: ViewGroup): PendingOrderViewHolder {
      // attachToRoot is false because RecyclerView attaches item views itself, and the parent is
      // still passed so the layout params come from it.
      val binding = ItemMyPendingOrderBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
      )
      return PendingOrderViewHolder(binding)
    }
  }
}
