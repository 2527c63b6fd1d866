/*
 * Fills an empty-or-error screen with a title, description, image and action button chosen from an
 * ErrorType2 value. Callers use setErrorState, which stores the localization manager and click
 * callback, binds the button, then applies the state. Texts come only from localizationManager, so
 * when it is null every branch still swaps the image but leaves the texts as they were. Unlike the
 * other views here, it inflates through the binding even in the layout editor, so dataBinding is
 * never null.
 */
package com.calvania.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.calvania.calralia.R
import databinding.ErrorViewBinding
import errorstate.ErrorType2
import extensions.show
import localization.LocalizationManager

@Suppress("MemberVisibilityCanBePrivate")
class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated at construction and attached to this view. tvEmptyTitle and tvEmptyDesc below read
     * from it during initialization, so it must stay declared before them.
     */
    private val dataBinding: ErrorViewBinding =
        ErrorViewBinding.inflate(LayoutInflater.from(context), this, true)
    var localizationManager: LocalizationManager? = null
    /**
     * Exposed so callers can restyle or override texts after setErrorState; these are the same
     * views the branches write to.
     */
    val tvEmptyTitle: AppCompatTextView = dataBinding.tvEmptyTitle
    val tvEmptyDesc: AppCompatTextView = dataBinding.tvEmptyDesc
    var actionButtonClick: (() -> Unit)? = null

    /**
     * Each branch sets the title, description and button text through the manager, then sets the
     * image outside the let. Several network branches share the same title key and differ only in
     * the description. NETWORK_ERROR_ORDER_DETAIL and ORDER_COMPLETED_ERROR use identical keys and
     * the same image.
     */
    private fun showErrorState(errorState: ErrorType2) {
        when (errorState) {
            // Saved-cards network error puts the retry label on the button and uses the generic
            // error image, which the other network and gateway branches also use.
            ErrorType2.NETWORK_ERROR_SAVED_CARDS -> {
                localizationManager?.let { localization ->
                    dataBinding.tvEmptyTitle.text =
                        localization.translate(
                            "global.network-error-title"
                        )
                    dataBinding.tvEmptyDesc.text =
                        localization.translate(
                            "messages.error.saved-cards-subtitle"
                        )
                    dataBinding.buttonAction.text =
                        localization.translate("global.try-again-upper-case")
                }
                dataBinding.ivImage.setImageResource(R.drawable.img_error)
            }
            // For empty saved cards the button text becomes the add-card label rather than a retry
            // label.
            ErrorType2.EMPTY_SAVED_CARDS -> {
                localizationManager?.let { localization ->
                    dataBinding.tvEmptyTitle.text =
                        localization.translate(
                            "messages.info.no-saved-cards-title"
                        )
                    dataBinding.tvEmptyDesc.text =
                        localization.translate(
                            "messages.info.no-saved-cards-subtitle"
                        )
                    dataBinding.buttonAction.text =
                        localization.translate("scenes.saved.cards.add-new-card-button")
                }
                dataBinding.ivImage.setImageResource(R.drawable.img_saved_cards_empty)
            }
            ErrorType2.NETWORK_ERROR_ORDER_LIST -> {
                localizationManager?.let { localization ->
                    dataBinding.tvEmptyTitle.text =
                        localization.translate(
                            "global.network-error-title"
                        )
                    dataBinding.tvEmptyDesc.text =
                        localization.translate(
                            "messages.error.orders-subtitle"
                        )
                    dataBinding.buttonAction.text =
                        localization.translate("global.try-again-upper-case")
                }
                dataBinding.ivImage.setImageResource(R.drawable.img_error)
            }
            // The empty-list branches call show() on the button instead of setting its text, and
            // show() runs only when a manager is present. The button keeps whatever text the
            // layout or an earlier state left.
            ErrorType2.EMPTY_ORDER_LIST -> {
                localizationManager?.let { localization ->
                    dataBinding.tvEmptyTitle.text =
                        localization.translate(
                            "messages.info.no-orders-title"
                        )
                    dataBinding.tvEmptyDesc.text =
                        localization.translate(
                            "messages.info.no-orders-subtitle"
                        )
                    dataBinding.buttonAction.show()
                }
                dataBinding.ivImage.setImageResource(R.drawable.img_myesims_empty)
            }
            ErrorType2.NETWORK_ERROR_ORDER_DETAIL -> {
                localizationManager?.let { localization ->
                    dataBinding.tvEmptyTitle.text =
                        localization.translate(
                            "global.network-error-title"
                        )
                    dataBinding.tvEmptyDesc.text =
                        localization.translate(
                            "messages.error.order-detail-subtitle"
                        )
                    dataBinding.buttonAction.text =
                        localization.translate("global.try-again-upper-case")
                }
                dataBinding.ivImage.setImageResource(R.drawable.img_error)
            }
            // Gateway failure reuses the network title but takes the payment-fail description and
            // a back-to-checkout button label.
            ErrorType2.GATEWAY_ERROR -> {
                localizationManager?.let { localization ->
                    dataBinding.tvEmptyTitle.text =
                        localization.translate(
                            "global.network-error-title"
                        )
                    dataBinding.tvEmptyDesc.text =
                        localization.translate(
                            "scenes.payment.fail.subtitle"
                        )
                    dataBinding.buttonAction.text =
                        localization.translate("scenes.payment.fail.back-to-checkout")
                }
                dataBinding.ivImage.setImageResource(R.drawable.img_error)
            }
            ErrorType2.ORDER_COMPLETED_ERROR -> {
                localizationManager?.let { localization ->
                    dataBinding.tvEmptyTitle.text =
                        localization.translate(
                            "global.network-error-title"
                        )
                    dataBinding.tvEmptyDesc.text =
                        localization.translate(
                            "messages.error.order-detail-subtitle"
                        )
                    dataBinding.buttonAction.text =
                        localization.translate("global.try-again-upper-case")
                }
                dataBinding.ivImage.setImageResource(R.drawable.img_error)
            }
            // Follows the same pattern as EMPTY_ORDER_LIST, including its image, but with top-up
            // keys.
            ErrorType2.EMPTY_TOPUP_LIST -> {
                localizationManager?.let { localization ->
                    dataBinding.tvEmptyTitle.text =
                        localization.translate(
                            "scenes.topup.list.no-topup-title"
                        )
                    dataBinding.tvEmptyDesc.text =
                        localization.translate(
                            "scenes.topup.list.no-topup-subtitle"
                        )
                    dataBinding.buttonAction.show()
                }
                dataBinding.ivImage.setImageResource(R.drawable.img_myesims_empty)
            }
            ErrorType2.ERROR_TOPUP_LIST -> {
                localizationManager?.let { localization ->
                    dataBinding.tvEmptyTitle.text =
                        localization.translate(
                            "global.network-error-title"
                        )
                    dataBinding.tvEmptyDesc.text =
                        localization.translate(
                            "messages.error.topups-subtitle"
                        )
                    dataBinding.buttonAction.text =
                        localization.translate("global.try-again-upper-case")
                }
                dataBinding.ivImage.setImageResource(R.drawable.img_error)
            }
        }
    }


    /**
     * Storing the callback in a field lets the button listener call whatever was passed last.
     * Calling this again with a new state writes the new texts over the old ones.
     */
    fun setErrorState(
        localizationManager: LocalizationManager?,
        errorState: ErrorType2,
        actionButtonClick: (() -> Unit)
    ) {
        this.localizationManager = localizationManager
        this.actionButtonClick = actionButtonClick
        bindActionButton()
        showErrorState(errorState)
    }

    private fun onActionButtonClickedHandler(view: View) {
        actionButtonClick?.invoke()
    }

    private fun bindActionButton() {
        // The listener routes to the stored callback at tap time, so a null actionButtonClick
        // makes the tap do nothing.
        dataBinding.buttonAction.setOnClickListener {
            onActionButtonClickedHandler(
                it
            )
        }
    }
}
