/*
 * Renders a fixed list of CreditCard as vertical rows and reports a tapped card through
 * creditCardSelected. onCreateViewHolder builds each holder through CreditCardListViewHolder.from
 * and passes the callback along. onBindViewHolder fills the holder with cardList[position], and
 * bind also installs that row's click listener.
 */
package com.calralia.ui.checkout.securecheckout.savedcardslist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calralia.app.databinding.ItemCreditCardVerticalBinding
import com.calralia.sdk.model.CreditCard
import app.localization.LocaleHolder
import app.localization.paymentSelectButton
import app.payment.card.CreditCardFormatter
import app.localization.expiresOn

/**
 * The list stays the same for the adapter's lifetime, since nothing replaces it. New data
 * therefore needs a new adapter.
 */
class SavedCardsVerticalListAdapter(
    private val cardList: List<CreditCard>,
    private val creditCardSelected: (CreditCard) -> Unit
) : RecyclerView.Adapter<SavedCardsVerticalListAdapter.CreditCardListViewHolder>() {

    class CreditCardListViewHolder(
        private val binding: ItemCreditCardVerticalBinding,
        private val creditCardSelected: (CreditCard) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun from(
                parent: ViewGroup,
                creditCardSelected: (CreditCard) -> Unit
            ): CreditCardListViewHolder {
                // attachToParent is false because RecyclerView adds item views itself. Passing
                // parent still lets the root take its layout params.
                val binding = ItemCreditCardVerticalBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return CreditCardListViewHolder(binding, creditCardSelected)
            }
        }

        fun bind(creditCard: CreditCard) {
            binding.ctaButton.text = LocaleHolder.paymentSelectButton()
            // A null brand, an unknown brand, or an icon id of 0 or less all clear the image. This
            // way a recycled row never keeps the previous card's icon; for example, an icon of 0
            // leads to setImageDrawable(null).
            creditCard.brand?.let { brandName ->
                CreditCardFormatter.getBrandIcon(brandName)?.let { icon ->
                    if (icon > 0){
                        binding.iconImage.setImageResource(icon)
                    } else {
                        binding.iconImage.setImageDrawable(null)
                    }
                } ?: binding.iconImage.setImageDrawable(null)
            } ?: binding.iconImage.setImageDrawable(null)
            // Any non-null alias is shown as is, including an empty string. Only a null alias
            // falls back to the masked last four digits.
            binding.descriptionText.text =
                creditCard.alias ?: CreditCardFormatter.getMaskedLastFour(creditCard)
            binding.titleText.text =
                "${LocaleHolder.expiresOn} ${CreditCardFormatter.getExpiryText(creditCard)}"

            // The listener is set again on each bind, so a recycled row reports the card it
            // currently shows.
            binding.root.setOnClickListener {
                creditCardSelected(creditCard)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreditCardListViewHolder {
        return CreditCardListViewHolder.from(parent, creditCardSelected)
    }

    override fun getItemCount(): Int = cardList.size

    override fun onBindViewHolder(holder: CreditCardListViewHolder, position: Int) {
        holder.bind(cardList[position])
    }
}
