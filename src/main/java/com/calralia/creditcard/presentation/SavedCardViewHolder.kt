/*
 * Draws one saved-card row in either of two states: the card content, or a skeleton placeholder.
 * showShimmer hides the content and shows the skeleton, and bind does the reverse. bind also fills
 * in the alias, expiry and masked number, wires the edit and delete icons to the listener for this
 * card, and sets the brand icon. Because holders are recycled, bind resets every view it touches.
 */
package com.calralia.creditcard.presentation

import androidx.recyclerview.widget.RecyclerView
import app.callback.setGone
import app.callback.setVisible
import app.localization.LocaleHolder
import app.localization.expiresOn
import app.payment.card.CreditCardFormatter
import com.calralia.creditcard.databinding.ItemSavedCardBinding
import com.calralia.sdk.model.CreditCard
import actions.CreditCardsViewActions

class SavedCardViewHolder(
    private val binding: ItemSavedCardBinding,
    private val listener: CreditCardsViewActions?
): RecyclerView.ViewHolder(binding.root) {

    fun bind(card: CreditCard): Unit? {
        binding.tvCardAlias.setVisible()
        // The alias wins if present. Otherwise the last four digits are shown, for example "****
        // 4242". If neither exists, the text is empty.
        binding.tvCardAlias.text = card.alias ?: card.lastFourDigits?.let { "**** $it" }.orEmpty()
        binding.typeText.text = LocaleHolder.expiresOn
        binding.contentLayout.setVisible()
        // Needed for a holder that last showed the shimmer, so it switches back to content.
        binding.skeletonLayout.root.setGone()

        binding.expiryText.text = CreditCardFormatter.getExpiryText(card, true)
        binding.nameText.text = CreditCardFormatter.getFormattedMaskedNumber(card, true)

        // Each bind replaces the click listeners, so clicks always report the card that is
        // currently bound.
        binding.actionImage.setOnClickListener {
            listener?.onEditCardClicked(card)
        }
        binding.menuImage.setOnClickListener {
            listener?.onDeleteCardClicked(card)
        }

        // Clears the icon first, so a recycled row does not keep the previous card's brand icon
        // when this card has none.
        binding.chipImage.setImageDrawable(null)
        // Only positive resource ids survive takeIf. A null brand, or an id of 0, leaves the icon
        // empty. The returned Unit? is non-null only when an icon was set.
        val iconDrawableRes = card.brand?.let {
            CreditCardFormatter.getBrandIconLarge(it)
        }.takeIf { (it ?: 0) > 0 }
        return iconDrawableRes?.let {
            binding.chipImage.setImageResource(it)
        }
    }

    fun showShimmer() {
        binding.contentLayout.setGone()
        binding.skeletonLayout.root.setVisible()
    }
}
