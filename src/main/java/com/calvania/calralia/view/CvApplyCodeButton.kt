/*
 * Custom view that shows either a code entry view or a single applied-code summary, driven by a
 * Checkout. The constructor inflates the layout. setLocalization must run before updateCheckout:
 * until a manager is stored, the translated labels that updateCheckout writes come out null.
 * updateCheckout first hides the cap card. It then fills the shared label, value and icon views
 * for the Zenvedex, discount or referral case, and every path through it ends by assigning
 * currentState.
 */
package com.calvania.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.Checkout
import localization.LocalizationManager
import databinding.CvApplyCodeButtonBinding
import extensions.hide
import extensions.show
import state.ApplyCodeState

/**
 * Shows one applied state at a time: Zenvedex first, then a campaign code, else the default entry
 * view.
 */
class CvApplyCodeButton : ConstraintLayout {

    /**
     * Stays null in edit mode, so every binding call in this class does nothing in the layout
     * preview.
     */
    private var binding: CvApplyCodeButtonBinding? = null
    private var localizationManager: LocalizationManager? = null
    /**
     * Read from the binding once in the constructor and exposed to callers; it stays null in edit
     * mode.
     */
    val clDefaultView: ConstraintLayout?
    val tvRemove: CvMicroCtaButton?
    var latestUsedZenvedex: String? = ""
    /**
     * Every path through updateCheckout assigns this, so after any call it reflects the summary
     * that is shown.
     */
    var currentState : ApplyCodeState = ApplyCodeState.STATE_DEFAULT

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // In the preview the layout is inflated directly without a binding, so the binding-based
        // views and fields below stay null.
        if (isInEditMode) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            inflater.inflate(R.layout.cv_apply_code_button, this)
        } else {
            binding = CvApplyCodeButtonBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
            )
        }
        clDefaultView = binding?.clDefaultView
        tvRemove = binding?.tvRemove
    }

    /**
     * Called by setLocalization, so each localization pass resets the view to its entry state
     * before any checkout is applied.
     */
    private fun showDefaultState() {
        binding?.clAppliedView?.hide()
        binding?.includedLayout?.root?.show()
    }

    fun showAppliedState() {
        binding?.clAppliedView?.show()
        binding?.includedLayout?.root?.hide()
    }

    fun setLocalization(localizationManager: LocalizationManager) {
        showDefaultState()
        binding?.setLocalizationManager(localizationManager)
        this.localizationManager = localizationManager
    }

    /**
     * A null checkout skips the Zenvedex check and falls into the default branch through the empty
     * type. For example, usedZenvedex 0 with a campaign type of "referral" goes to the referral
     * branch.
     */
    fun updateCheckout(checkout: Checkout?) {
        // Hidden up front so the cap card only stays visible when the discount branch shows it
        // again for the current checkout.
        binding?.campaignCard?.root?.hide()
        // A positive usedZenvedex wins over any campaign, and the early return skips the campaign
        // handling entirely.
        checkout?.usedZenvedex?.let { usedZenvedex ->
            if (usedZenvedex > 0) {
                binding?.clDefaultView?.hide()
                binding?.clZenvedexView?.show()

                binding?.tvLabel?.text = localizationManager?.translate("components.apply.code.zenvedex.zenvedex")
                binding?.tvValue?.text = checkout?.formattedUsedZenvedex
                binding?.ivIcon?.setImageResource(R.drawable.ic_zenvedex_macro)
                currentState = ApplyCodeState.STATE_ZENVEDEX
                // Records the formatted amount of the last Zenvedex application; other branches
                // leave it unchanged.
                latestUsedZenvedex = checkout?.formattedUsedZenvedex
                return
            }
        }

        // A null checkout, campaign or type becomes an empty string, which selects the default
        // branch below.
        val discountType = checkout?.campaign?.type ?: ""

        if (discountType.isNotEmpty()) {
            binding?.clDefaultView?.hide()
            binding?.clZenvedexView?.show()
            // A non-empty type that is neither discount nor referral leaves the Zenvedex view
            // shown with its previous label and only resets currentState.
            when (checkout?.campaign?.type) {
                "discount" -> {
                    binding?.tvLabel?.text =
                        localizationManager?.translate("components.apply.code.zenvedex.discount-code")
                    binding?.tvValue?.text = checkout?.coupon?.code
                    binding?.ivIcon?.setImageResource(R.drawable.ic_discount_code)
                    currentState = ApplyCodeState.STATE_DISCOUNT_CODE
                    // Both values are converted to Float before comparing. With maxDiscount 50, a
                    // discount of 50 or more shows the cap card, and a discount of 40 leaves it
                    // hidden. If discount or maxDiscount is null, no card is shown.
                    checkout?.discount?.let { discount ->
                        val maxDiscount = checkout?.campaign?.maxDiscount
                        discount.toFloat().let { discountValue ->
                            maxDiscount?.let { max ->
                                if(max.toFloat() <= discountValue ) {
                                    binding?.campaignCard?.root?.show()
                                    binding?.setCapInformation(
                                        localizationManager?.translateFormatted(
                                            "components.apply.code.zenvedex.code-cap-information",
                                            "{amount}" to checkout?.campaign?.formatMaxDiscount()
                                        )
                                    )
                                }
                            }
                        }
                    }
                }

                "referral" -> {
                    binding?.tvLabel?.text =
                        localizationManager?.translate("components.apply.code.zenvedex.referral-code")
                    binding?.tvValue?.text = checkout?.referrer?.code
                    binding?.ivIcon?.setImageResource(R.drawable.ic_discount_code)
                    currentState = ApplyCodeState.STATE_REFERRAL
                }

                else -> {
                    currentState = ApplyCodeState.STATE_DEFAULT
                }
            }
        } else {
            // No campaign type, so the entry view returns and the summary is hidden.
            binding?.clDefaultView?.show()
            binding?.clZenvedexView?.hide()
            currentState = ApplyCodeState.STATE_DEFAULT
        }
    }
}
