package com.calralia.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.callback.DarkModeChecker
import app.callback.setGone
import app.callback.setMarginsDp
import app.callback.setVisible
import app.payment.card.CreditCardFormatter
import com.calralia.app.databinding.CvChoosePaymentBinding
import com.calralia.app.databinding.CvPaymentSelectedOrganisationBinding
import com.calralia.app.databinding.CvPaymentSelectedSimpleBinding
import com.calralia.common.io.model.CalraliaPaymentMethod
import com.calralia.common.io.model.InternalCheckoutPaymentMethodModel
import com.calralia.sdk.model.GatewayType
import app.callback.loadImageWithWidth
import app.localization.LocaleHolder
import app.localization.checkoutTipSubtitle
import app.localization.checkoutTipSwitch
import app.localization.checkoutTipTitle
import app.localization.getChoosePaymentMethodSubtitle
import app.localization.getChoosePaymentMethodTitle
import app.localization.choosePaymentRowTitle
import app.localization.paymentMethodBusinessUppercase
import app.localization.paymentMethodPersonalUppercase
import app.resources.ColorIds
import app.resources3.ResourceIdsD
import app.res.LayoutIds
import app.localization.getChangeLabel

/**
 * Compound view for choosing a payment method at checkout. It switches between a "select payment"
 * row (secondaryLayout) and a selected-payment card inflated into a ViewStub. Call
 * inflatePaymentSelected before setting paymentMethod, or every update on the selected card does
 * nothing.
 */
class CvChoosePayment @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Null in edit mode, where the layout is inflated without a binding. Every binding access
     * below is null-safe for that reason.
     */
    private var binding: CvChoosePaymentBinding? = null

    // Binding of the inflated selected-payment layout, either simple or organisation
    private var selectedBinding: ViewBinding? = null

    init {
        // The layout editor cannot use generated bindings, so the raw layout is inflated there and
        // binding stays null.
        if (isInEditMode) {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                    ?: throw IllegalStateException("Unable to get LayoutInflater")

            inflater.inflate(ResourceIdsD.cvChoosePayment, this)
        } else {
            val inflater = LayoutInflater.from(context)
            // attachToParent is true, so the inflated views become children of this
            // ConstraintLayout.
            binding = CvChoosePaymentBinding.inflate(inflater, this, true)
        }
    }

    private fun updateTexts() {
        binding?.apply {
            cvChoosePaymentFeeCredit.text = LocaleHolder.getChoosePaymentMethodTitle()
            cvChoosePaymentDesc.text = LocaleHolder.getChoosePaymentMethodSubtitle()
            cvChoosePaymentPrice.text = LocaleHolder.choosePaymentRowTitle
            (selectedBinding as? CvPaymentSelectedSimpleBinding)?.cvPaymentSelectedSimpleChange?.text =
                LocaleHolder.getChangeLabel()
            (selectedBinding as? CvPaymentSelectedOrganisationBinding)?.cvPaymentSelectedOrganisationPaymentSelectedChange?.text =
                LocaleHolder.getChangeLabel()
            cvChoosePaymentInformationText.text = LocaleHolder.checkoutTipTitle
            cvChoosePaymentTitle.text = LocaleHolder.checkoutTipSubtitle
            cvChoosePaymentInformationAction.text = LocaleHolder.checkoutTipSwitch
        }
    }

    private fun showShimmer() {
        binding?.cvChoosePaymentMainLayout?.setGone()
        binding?.cvChoosePaymentShimmer?.root?.setVisible()
    }

    private fun updateOrganisationTitle(model: InternalCheckoutPaymentMethodModel) {
        // Only the organisation layout has this title, so the simple layout is skipped without
        // error. After the type check the safe cast cannot be null, so the throw is never reached.
        if (selectedBinding is CvPaymentSelectedOrganisationBinding) {
            (selectedBinding as? CvPaymentSelectedOrganisationBinding)?.let { binding ->
                binding.cvPaymentSelectedOrganisationPaymentSelectedError.text =
                    if (model.paymentMethod == CalraliaPaymentMethod.billToOrganization) {
                        LocaleHolder.paymentMethodBusinessUppercase
                    } else {
                        LocaleHolder.paymentMethodPersonalUppercase
                    }
            } ?: throw IllegalStateException("Payment selected binding is null")
        }
    }

    private fun updatePaymentImage(model: InternalCheckoutPaymentMethodModel) {
        // An unknown gateway clears any previous icon. This stops a stale image from an earlier
        // selection being left on screen.
        if (model.paymentMethodId == GatewayType.UNKNOWN) {
            when (selectedBinding) {
                is CvPaymentSelectedSimpleBinding -> {
                    (selectedBinding as? CvPaymentSelectedSimpleBinding)?.cvPaymentSelectedSimpleIcon?.setImageDrawable(
                        null
                    )
                }

                is CvPaymentSelectedOrganisationBinding -> {
                    (selectedBinding as? CvPaymentSelectedOrganisationBinding)?.cvPaymentSelectedOrganisationPaymentSelectedIcon?.setImageDrawable(
                        null
                    )
                }
            }
            return
        }

        // The local drawable is set first, then a remote image is loaded into the same view, so a
        // URL image replaces the local icon once it loads.
        setPaymentIcon(model)
        loadDarkImage(model)
    }

    private fun setPaymentIcon(model: InternalCheckoutPaymentMethodModel) {
        model.paymentMethodImage?.let { imageRes ->
            val drawable = ContextCompat.getDrawable(context, imageRes)
            // In dark mode the local icon is tinted with SRC_IN, which keeps its shape and swaps
            // every pixel's colour for the tint.
            if (DarkModeChecker.isDarkMode(context) && drawable != null) {
                drawable.colorFilter = PorterDuffColorFilter(
                    context.getColor(ColorIds.colorExtra16),
                    PorterDuff.Mode.SRC_IN
                )
            }
            when (selectedBinding) {
                is CvPaymentSelectedSimpleBinding -> {
                    (selectedBinding as? CvPaymentSelectedSimpleBinding)?.cvPaymentSelectedSimpleIcon?.setImageDrawable(
                        drawable
                    )
                }

                is CvPaymentSelectedOrganisationBinding -> {
                    (selectedBinding as? CvPaymentSelectedOrganisationBinding)?.cvPaymentSelectedOrganisationPaymentSelectedIcon?.setImageDrawable(
                        drawable
                    )
                }
            }
        }
    }

    private fun updateBrandIcon(model: InternalCheckoutPaymentMethodModel) {
        // Card payments force left-to-right on the title so masked card numbers stay in digit
        // order under right-to-left locales. updateTitle resets this to the locale direction on
        // every update, so this override must run after it.
        if (model.paymentMethodId == GatewayType.STRIPE) {
            when (selectedBinding) {
                is CvPaymentSelectedSimpleBinding -> {
                    (selectedBinding as? CvPaymentSelectedSimpleBinding)?.cvPaymentSelectedSimpleTitle?.textDirection =
                        View.TEXT_DIRECTION_LTR
                }

                is CvPaymentSelectedOrganisationBinding -> {
                    (selectedBinding as? CvPaymentSelectedOrganisationBinding)?.cvPaymentSelectedOrganisationPaymentSelectedTitle?.textDirection =
                        View.TEXT_DIRECTION_LTR
                }
            }
            val brandName = CreditCardFormatter.toCardBrand(model.paymentMethod).brandName
            // A missing brand name becomes an empty string. Only a positive resource id is
            // applied, so an unrecognised brand keeps the current image.
            val drawableRes = CreditCardFormatter.getBrandIcon(brandName ?: "")
            if (drawableRes != null && drawableRes > 0) {
                when (selectedBinding) {
                    is CvPaymentSelectedSimpleBinding -> {
                        (selectedBinding as? CvPaymentSelectedSimpleBinding)?.cvPaymentSelectedSimpleIcon?.setImageResource(
                            drawableRes
                        )
                    }

                    is CvPaymentSelectedOrganisationBinding -> {
                        (selectedBinding as? CvPaymentSelectedOrganisationBinding)?.cvPaymentSelectedOrganisationPaymentSelectedIcon?.setImageResource(
                            drawableRes
                        )
                    }
                }
            }
        } else {
            updatePaymentImage(model)
        }
    }

    private fun loadDarkImage(model: InternalCheckoutPaymentMethodModel) {
        val imageUrl =
            if (DarkModeChecker.isDarkMode(context) && model.paymentMethodDarkImageUrl != null) {
                model.paymentMethodDarkImageUrl
            } else {
                model.paymentMethodImageUrl
            }
        imageUrl.let { url ->
            if (url != null) {
                when (selectedBinding) {
                    is CvPaymentSelectedSimpleBinding -> {
                        (selectedBinding as? CvPaymentSelectedSimpleBinding)?.cvPaymentSelectedSimpleIcon?.loadImageWithWidth(
                            url
                        )
                    }

                    is CvPaymentSelectedOrganisationBinding -> {
                        (selectedBinding as? CvPaymentSelectedOrganisationBinding)?.cvPaymentSelectedOrganisationPaymentSelectedIcon?.loadImageWithWidth(
                            url
                        )
                    }
                }
            }
        }
    }

    private fun updateSelectedPayment(model: InternalCheckoutPaymentMethodModel?) {
        // Showing the selected card hides the "select payment" row. showSelectPayment does the
        // reverse.
        binding?.cvChoosePaymentSecondaryLayout?.setGone()

        when (selectedBinding) {
            is CvPaymentSelectedSimpleBinding -> {
                (selectedBinding as? CvPaymentSelectedSimpleBinding)?.cvPaymentSelectedSimpleContent?.setVisible()
            }

            is CvPaymentSelectedOrganisationBinding -> {
                (selectedBinding as? CvPaymentSelectedOrganisationBinding)?.cvPaymentSelectedOrganisationPaymentSelected?.setVisible()
            }
        }
        // Order matters. updateTitle resets the title direction before updateBrandIcon may force
        // it to LTR. With a null model, only the visibility switch above happens and the card
        // keeps its previous contents.
        model?.let {
            updateTitle(it)
        }
        model?.let {
            updateSubtitle(it)
        }
        model?.let {
            updateCardContainer(it)
        }
        model?.let {
            updateBrandIcon(it)
            updateOrganisationTitle(it)
        }
        model?.let {
            updateChangeButton(it)
        }
    }

    private fun updateChangeButton(internalModel: InternalCheckoutPaymentMethodModel) {
        when (selectedBinding) {
            is CvPaymentSelectedSimpleBinding -> {
                // AIR_MONEY hides the change link and every other gateway shows it. The link's
                // visibility is set on every update.
                if (internalModel.paymentMethodId == GatewayType.AIR_MONEY) {
                    (selectedBinding as CvPaymentSelectedSimpleBinding).cvPaymentSelectedSimpleChange.setGone()
                } else {
                    (selectedBinding as CvPaymentSelectedSimpleBinding).cvPaymentSelectedSimpleChange.setVisible()
                }
            }

            is CvPaymentSelectedOrganisationBinding -> {
                if (internalModel.paymentMethodId == GatewayType.AIR_MONEY) {
                    (selectedBinding as CvPaymentSelectedOrganisationBinding).cvPaymentSelectedOrganisationPaymentSelectedChange.setGone()
                } else {
                    (selectedBinding as CvPaymentSelectedOrganisationBinding).cvPaymentSelectedOrganisationPaymentSelectedChange.setVisible()
                }
            }
        }
    }

    private fun updateCardContainer(internalModel: InternalCheckoutPaymentMethodModel) {
        // Only an explicit false shows the extra group with even margins. A null card model or
        // null flag counts as the else case, which hides the group and uses a 30dp bottom margin.
        if (internalModel.internalCreditCardModel?.shouldSaveCard == false) {
            // setMarginsDp takes its four values in dp, and the view isn't told which margin is
            // which.
            binding?.cvChoosePaymentHeaderCard?.setMarginsDp(16, 16, 16, 16)
            binding?.cvChoosePaymentGroup?.setVisible()
        } else {
            binding?.cvChoosePaymentHeaderCard?.setMarginsDp(16, 16, 16, 30)
            binding?.cvChoosePaymentGroup?.setGone()
        }
    }

    /**
     * The simple layout gets a 16dp second value on the title only when a subtitle is shown. The
     * organisation layout keeps 0 in both cases.
     */
    private fun updateSubtitle(internalModel: InternalCheckoutPaymentMethodModel) {
        internalModel.paymentMethodSubtitle?.let {
            when (selectedBinding) {
                is CvPaymentSelectedSimpleBinding -> {
                    (selectedBinding as CvPaymentSelectedSimpleBinding).cvPaymentSelectedSimpleTitle.setMarginsDp(
                        12,
                        16,
                        0,
                        0
                    )
                    (selectedBinding as CvPaymentSelectedSimpleBinding).cvPaymentSelectedSimpleDesc.setVisible()
                    (selectedBinding as CvPaymentSelectedSimpleBinding).cvPaymentSelectedSimpleDesc.text =
                        internalModel.paymentMethodSubtitle
                }

                is CvPaymentSelectedOrganisationBinding -> {
                    (selectedBinding as CvPaymentSelectedOrganisationBinding).cvPaymentSelectedOrganisationPaymentSelectedTitle.setMarginsDp(
                        12,
                        0,
                        0,
                        0
                    )
                    (selectedBinding as CvPaymentSelectedOrganisationBinding).cvPaymentSelectedOrganisationPaymentSelectedDesc.setVisible()
                    (selectedBinding as CvPaymentSelectedOrganisationBinding).cvPaymentSelectedOrganisationPaymentSelectedDesc.text =
                        internalModel.paymentMethodSubtitle
                }
            }
        } ?: run {
            when (selectedBinding) {
                is CvPaymentSelectedSimpleBinding -> {
                    (selectedBinding as CvPaymentSelectedSimpleBinding).cvPaymentSelectedSimpleTitle.setMarginsDp(
                        12,
                        0,
                        0,
                        0
                    )
                    (selectedBinding as CvPaymentSelectedSimpleBinding).cvPaymentSelectedSimpleDesc.setGone()
                }

                is CvPaymentSelectedOrganisationBinding -> {
                    (selectedBinding as CvPaymentSelectedOrganisationBinding).cvPaymentSelectedOrganisationPaymentSelectedTitle.setMarginsDp(
                        12,
                        0,
                        0,
                        0
                    )
                    (selectedBinding as CvPaymentSelectedOrganisationBinding).cvPaymentSelectedOrganisationPaymentSelectedDesc.setGone()
                }
            }
        }
    }

    private fun updateTitle(internalModel: InternalCheckoutPaymentMethodModel) {
        when (selectedBinding) {
            is CvPaymentSelectedSimpleBinding -> {
                (selectedBinding as CvPaymentSelectedSimpleBinding).cvPaymentSelectedSimpleTitle.text =
                    internalModel.paymentMethodTitle
                (selectedBinding as CvPaymentSelectedSimpleBinding).cvPaymentSelectedSimpleTitle.textDirection =
                    View.TEXT_DIRECTION_LOCALE
            }

            is CvPaymentSelectedOrganisationBinding -> {
                (selectedBinding as CvPaymentSelectedOrganisationBinding).cvPaymentSelectedOrganisationPaymentSelectedTitle.text =
                    internalModel.paymentMethodTitle
                (selectedBinding as CvPaymentSelectedOrganisationBinding).cvPaymentSelectedOrganisationPaymentSelectedTitle.textDirection =
                    View.TEXT_DIRECTION_LOCALE
            }
        }
    }

    var paymentMethod: InternalCheckoutPaymentMethodModel? = null
        set(value) {
            // Assigning redraws the selected card straight away, even with the same value.
            field = value
            updateSelectedPayment(field)
        }


    fun getClPaymentSelected(): ConstraintLayout? {
        return when (selectedBinding) {
            is CvPaymentSelectedSimpleBinding -> {
                (selectedBinding as CvPaymentSelectedSimpleBinding).cvPaymentSelectedSimpleContent
            }

            is CvPaymentSelectedOrganisationBinding -> {
                (selectedBinding as CvPaymentSelectedOrganisationBinding).cvPaymentSelectedOrganisationPaymentSelected
            }

            else -> {
                // Before inflatePaymentSelected there is no selected card, so callers get null.
                null
            }
        }
    }

    fun getClSelectPayment(): ConstraintLayout? {
        return binding?.cvChoosePaymentSecondaryLayout
    }

    fun hideShimmer() {
        binding?.cvChoosePaymentMainLayout?.setVisible()
        binding?.cvChoosePaymentShimmer?.root?.setGone()
    }

    /**
     * A ViewStub can be inflated only once and is replaced by its layout afterwards. A second call
     * finds no stub and throws, so this must run exactly once per view. The flag picks the
     * organisation layout or the simple layout.
     */
    fun inflatePaymentSelected(isPXAlphaFeatureEnabled: Boolean) {

        val inflatedView = if (isPXAlphaFeatureEnabled) {
            binding?.cvChoosePaymentExtendedStub?.apply {
                layoutResource = LayoutIds.cv_payment_selected_organisation
            }
            // In edit mode binding is null, so this throws.
            binding?.cvChoosePaymentExtendedStub?.inflate()
                ?: throw IllegalArgumentException("Inflated view for payment selected organisation is null")
        } else {
            binding?.cvChoosePaymentExtendedStub?.apply {
                layoutResource = LayoutIds.cv_payment_selected_simple
            }
            binding?.cvChoosePaymentExtendedStub?.inflate()
                ?: throw IllegalArgumentException("Inflated view for payment selected simple is null")
        }

        selectedBinding = if (isPXAlphaFeatureEnabled) {
            CvPaymentSelectedOrganisationBinding.bind(inflatedView)
        } else {
            CvPaymentSelectedSimpleBinding.bind(inflatedView)
        }

        // The shimmer is shown straight after inflation. The main layout stays hidden until a
        // caller runs hideShimmer.
        showShimmer()
        updateTexts()
        showSelectPayment()
        // This matches the else-branch margins in updateCardContainer, the state used when no card
        // model is set.
        binding?.cvChoosePaymentHeaderCard?.setMarginsDp(16, 16, 16, 30)
    }

    fun isCheckboxChecked(): Boolean {
        // A null binding or an unchecked toggle both give false.
        return binding?.cvChoosePaymentHeader?.isChecked == true
    }

    fun showSelectPayment() {
        binding?.cvChoosePaymentSecondaryLayout?.setVisible()
        when (selectedBinding) {
            is CvPaymentSelectedSimpleBinding -> {
                (selectedBinding as CvPaymentSelectedSimpleBinding).cvPaymentSelectedSimpleContent.setGone()
            }

            is CvPaymentSelectedOrganisationBinding -> {
                (selectedBinding as CvPaymentSelectedOrganisationBinding).cvPaymentSelectedOrganisationPaymentSelected.setGone()
            }
        }
        // The group belongs to the selected-card state, so it is hidden along with the card.
        binding?.cvChoosePaymentGroup?.setGone()
    }
}
