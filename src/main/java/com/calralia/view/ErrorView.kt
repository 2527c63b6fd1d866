/*
 * Full-screen empty or error state with an illustration, a title, a description and one action
 * button, configured from an ErrorState value. setErrorState is the entry point: it stores the
 * callback, registers the button's click listener again and then rewrites the texts, the image and
 * the button's visibility for the given state. The click listener reads actionButtonClick when
 * tapped. A later assignment to that property therefore changes what the button does without
 * another setErrorState call.
 */
package com.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import android.widget.LinearLayout
import com.calralia.app.databinding.CvErrorViewBinding
import app.callback.setGone
import res.ImageResources
import strings.KycStringKeys
import strings.emptyOrders
import strings.emptyOrdersSubTitle
import strings.labelCouldnTFindTopUps
import strings.labelEmptyTopUpsMessage
import strings.loadMore
import strings.noSavedCard
import strings.noSavedCardSubTitle
import strings.orderDetailNetworkErrorSubTitle
import strings.orderListNetworkErrorSubTitle
import strings.paymentFailed
import strings.savedCardNetworkErrorSubTitle
import strings.somethingWentWrong
import strings.submitOrder
import strings.topUpNetworkErrorSubTitle
import strings.tryAgain

class ErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Inflated when the view is constructed, including in the layout editor, so it is never null
     * here, unlike the nullable bindings of the other views.
     */
    private val binding: CvErrorViewBinding =
        CvErrorViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Public and mutable. It is null until set, and while it is null a button tap does nothing.
     */
    var actionButtonClick: (() -> Unit)? = null
    /**
     * Lets callers change the description text directly; a later setErrorState call overwrites it
     * again.
     */
    val tvEmptyDesc: AppCompatTextView get() = binding.tvEmptyDesc

    private fun bindActionButtonClick() {
        binding.buttonAction.setOnClickListener { onActionButtonClicked(it) }
    }

    private fun onActionButtonClicked(view: View) {
        actionButtonClick?.invoke()
    }

    /**
     * Can be called again on the same view. Each call replaces the callback and the listener and
     * fully resets the displayed state.
     */
    fun setErrorState(errorState: ErrorState, actionButtonClick: () -> Unit) {
        this.actionButtonClick = actionButtonClick
        bindActionButtonClick()
        applyErrorState(errorState)
    }

    /**
     * Making the button visible first matters when the view is reused. After EMPTY_ORDER_LIST
     * hides the button, a following NETWORK_ERROR_ORDER_LIST call would otherwise leave it gone.
     * EMPTY_SAVED_CARDS keeps the button and labels it loadMore.
     */
    private fun applyErrorState(errorState: ErrorState) {
        // The button is shown first; only the empty-list states hide it.
        binding.buttonAction.visibility = View.VISIBLE
        when (errorState) {
            ErrorState.NETWORK_ERROR_SAVED_CARDS -> {
                binding.tvEmptyTitle.text = KycStringKeys.somethingWentWrong()
                binding.tvEmptyDesc.text = KycStringKeys.savedCardNetworkErrorSubTitle()
                binding.buttonAction.text = KycStringKeys.tryAgain()
                binding.imgEmpty.setImageResource(ImageResources.errorIllustration)
            }

            ErrorState.EMPTY_SAVED_CARDS -> {
                binding.tvEmptyTitle.text = KycStringKeys.noSavedCard()
                binding.tvEmptyDesc.text = KycStringKeys.noSavedCardSubTitle()
                binding.buttonAction.text = KycStringKeys.loadMore()
                binding.imgEmpty.setImageResource(ImageResources.emptyCardsIllustration)
            }

            ErrorState.NETWORK_ERROR_ORDER_LIST -> {
                binding.tvEmptyTitle.text = KycStringKeys.somethingWentWrong()
                binding.tvEmptyDesc.text = KycStringKeys.orderListNetworkErrorSubTitle()
                binding.buttonAction.text = KycStringKeys.tryAgain()
                binding.imgEmpty.setImageResource(ImageResources.errorIllustration)
            }

            ErrorState.EMPTY_ORDER_LIST -> {
                binding.tvEmptyTitle.text = KycStringKeys.emptyOrders()
                binding.tvEmptyDesc.text = KycStringKeys.emptyOrdersSubTitle()
                // Only the title, description and image change here. The button keeps its previous
                // label, which cannot be seen while it is gone.
                binding.buttonAction.setGone()
                binding.imgEmpty.setImageResource(ImageResources.emptyListIllustration)
            }

            ErrorState.NETWORK_ERROR_ORDER_DETAIL -> {
                binding.tvEmptyTitle.text = KycStringKeys.somethingWentWrong()
                binding.tvEmptyDesc.text = KycStringKeys.orderDetailNetworkErrorSubTitle()
                binding.buttonAction.text = KycStringKeys.tryAgain()
                binding.imgEmpty.setImageResource(ImageResources.errorIllustration)
            }

            // Unlike the other error states, the button reads submitOrder instead of tryAgain. It
            // still runs the same callback that was given to setErrorState.
            ErrorState.GATEWAY_ERROR -> {
                binding.tvEmptyTitle.text = KycStringKeys.somethingWentWrong()
                binding.tvEmptyDesc.text = KycStringKeys.paymentFailed("")
                binding.buttonAction.text = KycStringKeys.submitOrder()
                binding.imgEmpty.setImageResource(ImageResources.errorIllustration)
            }

            // Shows the same title, description, label and image as NETWORK_ERROR_ORDER_DETAIL;
            // the two states differ only in their enum value.
            ErrorState.ORDER_COMPLETED_ERROR -> {
                binding.tvEmptyTitle.text = KycStringKeys.somethingWentWrong()
                binding.tvEmptyDesc.text = KycStringKeys.orderDetailNetworkErrorSubTitle()
                binding.buttonAction.text = KycStringKeys.tryAgain()
                binding.imgEmpty.setImageResource(ImageResources.errorIllustration)
            }

            // As with EMPTY_ORDER_LIST, the button is hidden, so the callback cannot be triggered
            // from this state.
            ErrorState.EMPTY_TOPUP_LIST -> {
                binding.tvEmptyTitle.text = KycStringKeys.labelCouldnTFindTopUps()
                binding.tvEmptyDesc.text = KycStringKeys.labelEmptyTopUpsMessage()
                binding.buttonAction.setGone()
                binding.imgEmpty.setImageResource(ImageResources.emptyListIllustration)
            }

            ErrorState.ERROR_TOPUP_LIST -> {
                binding.tvEmptyTitle.text = KycStringKeys.somethingWentWrong()
                binding.tvEmptyDesc.text = KycStringKeys.topUpNetworkErrorSubTitle()
                binding.buttonAction.text = KycStringKeys.tryAgain()
                binding.imgEmpty.setImageResource(ImageResources.errorIllustration)
            }
        }
    }
}
