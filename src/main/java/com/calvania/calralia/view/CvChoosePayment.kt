/*
 * A checkout row that either prompts the user to pick a payment method or shows the chosen one
 * with title, optional subtitle, icon and a save-card switch. initialize() must run first: it
 * stores the localization manager, puts the view in its form state and shows the prompt.
 * setPaymentMethod() keeps the model and swaps the prompt for the filled summary, and
 * showSelectedPayment() swaps back. In the layout editor the layout is inflated without a binding,
 * so every binding call becomes a no-op.
 */
package com.calvania.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.InternalCheckoutPaymentMethodModel
import com.calvania.calralia.shared.type.GatewayType
import com.calvania.calralia.util.BindingAdapters
import com.calvania.calralia.util.CardUtils
import com.calvania.calralia.util.setMargins
import qg.LocalizationManager
import rg.CvChoosePaymentBinding
import vg.ThemeChecker
import vg.hide
import vg.show

class CvChoosePayment @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    var internalCheckoutPaymentMethodModel: InternalCheckoutPaymentMethodModel? = null
    /**
     * Stays null in the layout editor, which is why every access goes through a safe call.
     */
    private var binding: CvChoosePaymentBinding? = null
    val clPaymentSelected: ConstraintLayout?
        get() = binding?.clPaymentSelected
    val clSelectPayment: ConstraintLayout?
        get() = binding?.clSelectPayment
    private var localizationManager: LocalizationManager? = null

    init {
        if (isInEditMode) {
            val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            inflater.inflate(R.layout.cv_choose_payment, this)
        } else {
            binding = CvChoosePaymentBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    private fun bindPaymentMethod(paymentMethodModel: InternalCheckoutPaymentMethodModel?) {
        // Swaps the prompt for the summary; showSelectedPayment() does the reverse, so only one of
        // the two containers is left visible after either call.
        binding?.clSelectPayment?.hide()
        binding?.clPaymentSelected?.show()
        binding?.tvTitle?.text = paymentMethodModel?.paymentMethodTitle
        binding?.tvTitle?.textDirection = View.TEXT_DIRECTION_LOCALE

        // A non-null subtitle gives the title a top margin of 16 so both lines fit; with no
        // subtitle the title keeps only its left margin and the subtitle view is hidden.
        paymentMethodModel?.paymentMethodSubtitle?.let { subtitle ->
            binding?.tvTitle?.setMargins(left = 12, top = 16, right = 0, bottom = 0)
            binding?.tvSubtitle?.show()
            binding?.tvSubtitle?.text = subtitle
        } ?: run {
            binding?.tvTitle?.setMargins(left = 12, top = 0, right = 0, bottom = 0)
            binding?.tvSubtitle?.hide()
        }
        // Only an explicit false shows the save-card group; a null card model or null flag takes
        // the else branch, which hides it and uses a bottom margin of 30, the value initialize()
        // also sets.
        if (paymentMethodModel?.internalCreditCardModel?.shouldSaveCard == false) {
            binding?.cvPaymentCard?.setMargins(left = 16, top = 16, right = 16, bottom = 16)
            binding?.groupSaveCard?.show()
        } else {
            binding?.cvPaymentCard?.setMargins(left = 16, top = 16, right = 16, bottom = 30)
            binding?.groupSaveCard?.hide()
        }
        // A null flag leaves the switch unchecked, so whenever the group is shown the switch
        // starts unchecked.
        binding?.switchSaveCard?.isChecked =
            paymentMethodModel?.internalCreditCardModel?.shouldSaveCard ?: false
        // Stripe methods get their icon from a local card-brand resource rather than a URL, and
        // the title is forced left-to-right.
        if (paymentMethodModel?.paymentMethodId == GatewayType.stripe) {
            binding?.tvTitle?.textDirection = View.TEXT_DIRECTION_LTR
            CardUtils().getCardBrandbyCalraliaPaymentMethod(paymentMethodModel.paymentMethod)?.let {
                CardUtils().getCardBrandByBrandName(it.brandName ?: "")?.let {
                    // A non-positive resource id is skipped, leaving the previous image in place.
                    if (it > 0) {
                        binding?.ivPaymentMethod?.setImageResource(it)
                    }
                }
            }
        } else if (paymentMethodModel?.paymentMethodId == GatewayType.unknown) {
            binding?.ivPaymentMethod?.setImageDrawable(null)
        } else {
            // Other gateways, and a null model, end here; the image URL is picked by theme, and a
            // null URL for that theme leaves the current image untouched.
            if (ThemeChecker.isDarkMode(context)) {
                paymentMethodModel?.paymentMethodDarkImageUrl?.let { dark ->
                    binding?.ivPaymentMethod?.let { BindingAdapters.showImage(it, dark) }
                }
            } else {
                paymentMethodModel?.paymentMethodImageUrl?.let { light ->
                    binding?.ivPaymentMethod?.let { BindingAdapters.showImage(it, light) }
                }
            }
        }

        if (binding != null) {

            // The micro call-to-action button is hidden only for zenvedex.
            if (paymentMethodModel?.paymentMethodId == GatewayType.zenvedex) {
                binding?.btnMicroCta?.hide()
            } else {
                binding?.btnMicroCta?.show()
            }
        }
    }

    /**
     * Hides the payment container and shows the included layout; showProgress() is its exact
     * inverse.
     */
    private fun showForm() {
        binding?.clPaymentContainer?.hide()
        binding?.includeLayout?.root?.show()
    }

    fun showProgress() {
        binding?.clPaymentContainer?.show()
        binding?.includeLayout?.root?.hide()
    }

    fun initialize(localizationManager: LocalizationManager) {
        showForm()
        binding?.setLocalizationManager(localizationManager)
        this.localizationManager = localizationManager

        // Resets to the prompt state with the same bottom margin that bindPaymentMethod() uses
        // when the save-card group is hidden.
        showSelectedPayment()
        binding?.cvPaymentCard?.setMargins(left = 16, top = 16, right = 16, bottom = 30)
    }

    fun showSelectedPayment() {
        binding?.clSelectPayment?.show()
        binding?.clPaymentSelected?.hide()
        binding?.groupSaveCard?.hide()
    }

    fun setPaymentMethod(internalCheckoutPaymentMethodModel: InternalCheckoutPaymentMethodModel?) {
        this.internalCheckoutPaymentMethodModel = internalCheckoutPaymentMethodModel
        bindPaymentMethod(internalCheckoutPaymentMethodModel)
    }

    fun isSaveCardChecked() = binding?.switchSaveCard?.isChecked == true
}
