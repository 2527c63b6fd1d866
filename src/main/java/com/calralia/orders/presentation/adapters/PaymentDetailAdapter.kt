/*
 * Renders a fixed list of payment-detail rows, each one label/value line in the same layout. bind
 * first resets the views to defaults, then dispatches on the row type to a binder that sets the
 * label, the value and the value colour. Deductions are shown in red with a leading minus sign.
 * The payment-method row shows either a card brand icon with the card alias or masked last four,
 * or a gateway image with its title.
 */
package com.calralia.orders.presentation.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.callback.DarkModeChecker
import app.callback.loadImage
import app.callback.setGone
import app.callback.setVisible
import app.localization.LocaleHolder
import app.localization.discountCodeLabel
import app.localization.finalPriceLabel
import app.localization.paymentMethodLabel
import app.localization.getPercentageOffSaleLabel
import app.localization.referralRewardLabel
import app.localization.getTotalPriceLabel
import app.payment.card.CreditCardFormatter
import app.resources.ColorIds
import com.calralia.common.io.model.PaymentDetailModel
import com.calralia.common.io.model.PaymentDetailRowType
import com.calralia.orders.databinding.ItemPaymentDetailBinding
import com.calralia.sdk.model.CreditCard
import com.calralia.sdk.model.GatewayType
import app.localization.Babel2
import app.localization.getUsedZenvedexLabel

/**
 * The list is read only through getItemCount and onBindViewHolder. The adapter sends no change
 * notifications.
 */
internal class PaymentDetailAdapter(
    private val paymentDetails: List<PaymentDetailModel>
) : RecyclerView.Adapter<PaymentDetailAdapter.PaymentDetailViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PaymentDetailViewHolder(
        ItemPaymentDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun getItemCount(): Int = paymentDetails.size

    override fun onBindViewHolder(holder: PaymentDetailViewHolder, position: Int) {
        holder.bind(paymentDetails[position])
    }

    class PaymentDetailViewHolder(private val binding: ItemPaymentDetailBinding) : ViewHolder(binding.root) {

        /**
         * Holders are recycled, so this undoes what any binder may change.
         * setSpacingVisibility(false) leaves the icon gone and the start space visible. The value
         * colour is not reset here, so each binder sets it itself.
         */
        private fun resetViews() {
            setSpacingVisibility(showIcon = false)
            binding.valueText.setVisible()
            binding.endSpace.setGone()
            binding.labelText.text = ""
            binding.valueText.text = ""
            binding.valueText.textDirection = View.TEXT_DIRECTION_LOCALE
        }

        private fun bindPaymentMethodRow(model: PaymentDetailModel) {
            setPriceColor(OrderColor.TUNDORA)
            binding.labelText.text = LocaleHolder.paymentMethodLabel
            val cardModel = model.cardModel
            val brand = cardModel?.brand
            // A card is shown only when both the card and its brand are present. Anything else
            // falls back to the gateway row.
            if (cardModel != null && brand != null) {
                bindCardBrand(brand, cardModel)
            } else {
                bindGatewayRow(model)
            }
        }

        private fun bindTotalPriceRow(model: PaymentDetailModel) {
            setPriceColor(OrderColor.TUNDORA)
            binding.labelText.text = LocaleHolder.getTotalPriceLabel()
            binding.valueText.text = model.formattedPrice
        }

        private fun bindDiscountRow(model: PaymentDetailModel) {
            setPriceColor(OrderColor.RED)
            // For example, a discountRate of "10" gives the discount label followed by " (10%)".
            binding.labelText.text = "${LocaleHolder.discountCodeLabel} (${model.discountRate}%)"
            binding.valueText.text = "-${model.formattedPrice}"
        }

        private fun bindReferralRow(model: PaymentDetailModel) {
            setPriceColor(OrderColor.RED)
            binding.labelText.text = LocaleHolder.referralRewardLabel
            binding.valueText.text = "-${model.formattedPrice}"
        }

        private fun bindZenveDexRow(model: PaymentDetailModel) {
            setPriceColor(OrderColor.RED)
            binding.labelText.text = Babel2.INSTANCE.getUsedZenvedexLabel()
            binding.valueText.text = "-${model.formattedPrice}"
        }

        private fun bindFinalPriceRow(model: PaymentDetailModel) {
            setPriceColor(OrderColor.TUNDORA)
            binding.valueText.text = model.formattedPrice
            binding.labelText.text = LocaleHolder.finalPriceLabel
        }

        private fun bindPromotionRow(model: PaymentDetailModel) {
            setPriceColor(OrderColor.RED)
            // A null rate is passed on as an empty string.
            binding.labelText.text = LocaleHolder.getPercentageOffSaleLabel(model.discountRate ?: "")
            // This row shows model.discount, while the other deduction rows show formattedPrice.
            binding.valueText.text = "-${model.discount}"
        }

        /**
         * RED maps to colorExtra4 and TUNDORA to colorExtra15. Each colour is resolved through the
         * view's context.
         */
        private fun setPriceColor(color: OrderColor) = when (color) {
            OrderColor.RED -> {
                binding.valueText.setTextColor(ContextCompat.getColor(binding.valueText.context, ColorIds.colorExtra4))
            }
            OrderColor.TUNDORA -> {
                binding.valueText.setTextColor(ContextCompat.getColor(binding.valueText.context, ColorIds.colorExtra15))
            }
        }

        private fun bindCardBrand(brand: String, card: CreditCard) {
            val brandIcon = CreditCardFormatter.getBrandIcon(brand)
            // A null or non-positive resource id leaves the icon hidden, as resetViews set it.
            if (brandIcon != null && brandIcon > 0) {
                binding.icon.setImageResource(brandIcon)
                setSpacingVisibility(showIcon = true)
            }
            // An empty alias counts as missing. For example, an alias of "" falls back to the
            // masked last four digits.
            binding.valueText.text = card.alias?.ifEmpty { null } ?: CreditCardFormatter.getMaskedLastFour(card)
        }

        private fun bindGatewayRow(model: PaymentDetailModel) {
            // Bill-to-organisation gateways get no image. Other gateways use the dark image in
            // dark mode, and a null URL also leaves the icon hidden.
            if (model.gatewayModel?.gatewayType != GatewayType.BILL_TO_ORGANIZATION) {
                if (DarkModeChecker.isDarkMode(binding.root.context)) {
                    model.gatewayModel?.darkImage?.url?.let { loadGatewayImage(it) }
                } else {
                    model.gatewayModel?.image?.url?.let { loadGatewayImage(it) }
                }
            }

            // Without a title the value text is hidden and the end space is shown in its place.
            if (model.title != null) {
                binding.valueText.text = model.title
            } else {
                binding.valueText.setGone()
                binding.endSpace.setVisible()
            }
        }

        private fun loadGatewayImage(url: String) {
            // Here the icon is shown while the start space is hidden.
            setSpacingVisibility(showIcon = true, hideSpace = true)
            binding.icon.loadImage(url)
        }

        /**
         * The second block overrides the start space set by the first. showIcon=true shows both
         * the icon and the space, hideSpace=true then hides the space again, and showIcon=false
         * still leaves the space visible.
         */
        private fun setSpacingVisibility(showIcon: Boolean, hideSpace: Boolean = false) {
            if (showIcon) {
                binding.startSpace.setVisible()
                binding.icon.setVisible()
            } else {
                binding.icon.setGone()
                binding.startSpace.setGone()
            }

            if (hideSpace) {
                binding.startSpace.setGone()
            } else {
                binding.startSpace.setVisible()
            }
        }

        fun bind(paymentDetailModel: PaymentDetailModel) {
            resetViews()
            // Row types not listed fall to the else branch and keep the empty label and value from
            // resetViews.
            when (paymentDetailModel.paymentDetailRowType) {
                PaymentDetailRowType.PAYMENT_METHOD -> bindPaymentMethodRow(paymentDetailModel)
                PaymentDetailRowType.TOTAL_PRICE -> bindTotalPriceRow(paymentDetailModel)
                PaymentDetailRowType.DISCOUNT_CODE -> bindDiscountRow(paymentDetailModel)
                PaymentDetailRowType.REFERRAL_CODE -> bindReferralRow(paymentDetailModel)
                PaymentDetailRowType.USED_ZENVEDEX -> bindZenveDexRow(paymentDetailModel)
                PaymentDetailRowType.FINAL_PRICE -> bindFinalPriceRow(paymentDetailModel)
                PaymentDetailRowType.PROMOTION -> bindPromotionRow(paymentDetailModel)
                else -> {}
            }
        }
    }

}
