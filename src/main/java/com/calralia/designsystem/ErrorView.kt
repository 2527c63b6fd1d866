/*
 * Shows a full-panel error or empty state made of a title, a message, an illustration and one
 * action button, all chosen from a PaymentErrorType. Callers go through showErrorState, which
 * stores the click callback, attaches the button listener and then fills the views from localized
 * strings and drawable ids. The callback lives in actionButtonClick, so each later call replaces
 * what the button does.
 */
package com.calralia.designsystem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.callback.setGone as gone
import app.localization.LocaleHolder
import app.localization.networkErrorTitle
import app.localization.savedCardsErrorMessage
import app.localization.tryAgainButton
import app.localization.noSavedCardsTitle
import app.localization.noSavedCardsSubtitle
import app.localization.savedCardsAddNewCardButton
import app.localization.ordersSubtitleError
import app.localization.noOrdersTitle
import app.localization.noOrdersSubtitle
import app.localization.orderDetailSubtitleError
import app.localization.paymentFailSubtitle
import app.localization.paymentFailBackToCheckout
import app.localization.noTopupTitle
import app.localization.noTopupSubtitle
import app.localization.topUpsErrorMessage
import app.resources.DrawableIds
import app.resources.PaymentErrorType
import com.calralia.designsystem.databinding.CvErrorViewBinding

class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attach set to true, so the layout's views become children of this LinearLayout
     * as soon as the view is constructed.
     */
    private val binding: CvErrorViewBinding =
        CvErrorViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Exposes the message view, so callers can restyle or overwrite the text that applyErrorState
     * writes.
     */
    val tvEmptyDesc: AppCompatTextView
        get() = binding.message

    private fun bindButtonClick() {
        // The lambda reads actionButtonClick when the button is tapped, not when the listener is
        // set. Assigning the property later therefore changes the action without rebinding, and
        // while it is null a tap does nothing.
        binding.button.setOnClickListener { actionButtonClick?.invoke() }
    }

    var actionButtonClick: (() -> Unit)? = null

    /**
     * Sets text and image in each branch; the button is made visible first, and only the
     * EMPTY_ORDER_LIST and EMPTY_TOPUP_LIST states hide it.
     */
    private fun applyErrorState(errorState: PaymentErrorType) {
        // The same view is reused across states. Without this line, after an empty state has
        // hidden the button, a later error state would set its try-again text on a button that
        // stays gone.
        binding.button.visibility = View.VISIBLE
        when (errorState) {

            // All error branches share the network error title and the error illustration; they
            // differ only in message and button label.
            PaymentErrorType.NETWORK_ERROR_SAVED_CARDS -> {
                binding.title.text = LocaleHolder.networkErrorTitle()
                binding.message.text =LocaleHolder.savedCardsErrorMessage
                binding.button.text = LocaleHolder.tryAgainButton
                binding.icon.setImageResource(DrawableIds.errorIllustration)
            }

            PaymentErrorType.EMPTY_SAVED_CARDS -> {
                binding.title.text = LocaleHolder.noSavedCardsTitle
                binding.message.text = LocaleHolder.noSavedCardsSubtitle

                binding.button.text = LocaleHolder.savedCardsAddNewCardButton
                binding.icon.setImageResource(DrawableIds.emptyCardsIllustration)
            }

            PaymentErrorType.NETWORK_ERROR_ORDER_LIST -> {
                binding.title.text = LocaleHolder.networkErrorTitle()
                binding.message.text = LocaleHolder.ordersSubtitleError()
                binding.button.text = LocaleHolder.tryAgainButton
                binding.icon.setImageResource(DrawableIds.errorIllustration)
            }

            // The button label is not updated here, so the hidden button keeps the text of the
            // previous state, and its listener stays attached.
            PaymentErrorType.EMPTY_ORDER_LIST -> {
                binding.title.text = LocaleHolder.noOrdersTitle
                binding.message.text = LocaleHolder.noOrdersSubtitle
                binding.button.gone()
                binding.icon.setImageResource(DrawableIds.emptyListIllustration)
            }

            PaymentErrorType.NETWORK_ERROR_ORDER_DETAIL -> {
                binding.title.text = LocaleHolder.networkErrorTitle()
                binding.message.text = LocaleHolder.orderDetailSubtitleError()
                binding.button.text = LocaleHolder.tryAgainButton
                binding.icon.setImageResource(DrawableIds.errorIllustration)
            }

            PaymentErrorType.GATEWAY_ERROR -> {
                binding.title.text = LocaleHolder.networkErrorTitle()
                binding.message.text = LocaleHolder.paymentFailSubtitle("")
                binding.button.text = LocaleHolder.paymentFailBackToCheckout()
                binding.icon.setImageResource(DrawableIds.errorIllustration)
            }

            // Shows the same title, message, button and image as NETWORK_ERROR_ORDER_DETAIL.
            PaymentErrorType.ORDER_COMPLETED_ERROR -> {
                binding.title.text = LocaleHolder.networkErrorTitle()
                binding.message.text = LocaleHolder.orderDetailSubtitleError()
                binding.button.text = LocaleHolder.tryAgainButton
                binding.icon.setImageResource(DrawableIds.errorIllustration)
            }

            PaymentErrorType.EMPTY_TOPUP_LIST -> {
                binding.title.text = LocaleHolder.noTopupTitle()
                binding.message.text = LocaleHolder.noTopupSubtitle()
                binding.button.gone()
                binding.icon.setImageResource(DrawableIds.emptyListIllustration)
            }

            PaymentErrorType.ERROR_TOPUP_LIST -> {
                binding.title.text = LocaleHolder.networkErrorTitle()
                binding.message.text = LocaleHolder.topUpsErrorMessage
                binding.button.text = LocaleHolder.tryAgainButton
                binding.icon.setImageResource(DrawableIds.errorIllustration)
            }

        }
    }

    /**
     * Example: showErrorState(EMPTY_SAVED_CARDS, onAdd) shows the add-card label and the
     * empty-cards image, and a tap calls onAdd. A second call with another callback replaces
     * onAdd.
     */
    fun showErrorState(errorState: PaymentErrorType, actionButtonClick : () -> Unit) {
        this@ErrorView.actionButtonClick = actionButtonClick
        bindButtonClick()
        applyErrorState(errorState = errorState)
    }
}
