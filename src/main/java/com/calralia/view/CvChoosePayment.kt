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
import callback.setGone
import callback.setMarginsDp
import callback.setVisible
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
            feeText.text = LocaleHolder.getChoosePaymentMethodTitle()
            hintText.text = LocaleHolder.getChoosePaymentMethodSubtitle()
            priceText.text = LocaleHolder.choosePaymentRowTitle
            (selectedBinding as? CvPaymentSelectedSimpleBinding)?.tvChange?.text =
                LocaleHolder.getChangeLabel()
            (selectedBinding as? CvPaymentSelectedOrganisationBinding)?.tvChange?.text =
                LocaleHolder.getChangeLabel()
            descriptionText.text = LocaleHolder.checkoutTipTitle
            titleText.text = LocaleHolder.checkoutTipSubtitle
            actionText.text = LocaleHolder.checkoutTipSwitch
        }
    }

    private fun showShimmer() {
        binding?.mainLayout?.setGone()
        binding?.shimmer?.root?.setVisible()
    }

    private fun updateOrganisationTitle(model: InternalCheckoutPaymentMethodModel) {
        // Only the organisation layout has this title, so the simple layout is skipped without
        // error. After the type check the safe cast cannot be null, so the throw is never reached.
        if (selectedBinding is CvPaymentSelectedOrganisationBinding) {
            (selectedBinding as? CvPaymentSelectedOrganisationBinding)?.let { binding ->
                binding.titleText.text =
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
                    (selectedBinding as? CvPaymentSelectedSimpleBinding)?.ivPaymentType?.setImageDrawable(
                        null
                    )
                }

                is CvPaymentSelectedOrganisationBinding -> {
                    (selectedBinding as? CvPaymentSelectedOrganisationBinding)?.ivPaymentType?.setImageDrawable(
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
                    (selectedBinding as? CvPaymentSelectedSimpleBinding)?.ivPaymentType?.setImageDrawable(
                        drawable
                    )
                }

                is CvPaymentSelectedOrganisationBinding -> {
                    (selectedBinding as? CvPaymentSelectedOrganisationBinding)?.ivPaymentType?.setImageDrawable(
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
                    (selectedBinding as? CvPaymentSelectedSimpleBinding)?.tvTitle?.textDirection =
                        View.TEXT_DIRECTION_LTR
                }

                is CvPaymentSelectedOrganisationBinding -> {
                    (selectedBinding as? CvPaymentSelectedOrganisationBinding)?.tvTitle?.textDirection =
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
                        (selectedBinding as? CvPaymentSelectedSimpleBinding)?.ivPaymentType?.setImageResource(
                            drawableRes
                        )
                    }

                    is CvPaymentSelectedOrganisationBinding -> {
                        (selectedBinding as? CvPaymentSelectedOrganisationBinding)?.ivPaymentType?.setImageResource(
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
                        (selectedBinding as? CvPaymentSelectedSimpleBinding)?.ivPaymentType?.loadImageWithWidth(
                            url
                        )
                    }

                    is CvPaymentSelectedOrganisationBinding -> {
                        (selectedBinding as? CvPaymentSelectedOrganisationBinding)?.ivPaymentType?.loadImageWithWidth(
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
        binding?.secondaryLayout?.setGone()

        when (selectedBinding) {
            is CvPaymentSelectedSimpleBinding -> {
                (selectedBinding as? CvPaymentSelectedSimpleBinding)?.clPaymentSelected?.setVisible()
            }

            is CvPaymentSelectedOrganisationBinding -> {
                (selectedBinding as? CvPaymentSelectedOrganisationBinding)?.clPaymentSelected?.setVisible()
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
                    (selectedBinding as CvPaymentSelectedSimpleBinding).tvChange.setGone()
                } else {
                    (selectedBinding as CvPaymentSelectedSimpleBinding).tvChange.setVisible()
                }
            }

            is CvPaymentSelectedOrganisationBinding -> {
                if (internalModel.paymentMethodId == GatewayType.AIR_MONEY) {
                    (selectedBinding as CvPaymentSelectedOrganisationBinding).tvChange.setGone()
                } else {
                    (selectedBinding as CvPaymentSelectedOrganisationBinding).tvChange.setVisible()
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
            binding?.cardView?.setMarginsDp(16, 16, 16, 16)
            binding?.group?.setVisible()
        } else {
            binding?.cardView?.setMarginsDp(16, 16, 16, 30)
            binding?.group?.setGone()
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
                    (selectedBinding as CvPaymentSelectedSimpleBinding).tvTitle.setMarginsDp(
                        12,
                        16,
                        0,
                        0
                    )
                    (selectedBinding as CvPaymentSelectedSimpleBinding).tvSubtitle.setVisible()
                    (selectedBinding as CvPaymentSelectedSimpleBinding).tvSubtitle.text =
                        internalModel.paymentMethodSubtitle
                }

                is CvPaymentSelectedOrganisationBinding -> {
                    (selectedBinding as CvPaymentSelectedOrganisationBinding).tvTitle.setMarginsDp(
                        12,
                        0,
                        0,
                        0
                    )
                    (selectedBinding as CvPaymentSelectedOrganisationBinding).tvSubtitle.setVisible()
                    (selectedBinding as CvPaymentSelectedOrganisationBinding).tvSubtitle.text =
                        internalModel.paymentMethodSubtitle
                }
            }
        } ?: run {
            when (selectedBinding) {
                is CvPaymentSelectedSimpleBinding -> {
                    (selectedBinding as CvPaymentSelectedSimpleBinding).tvTitle.setMarginsDp(
                        12,
                        0,
                        0,
                        0
                    )
                    (selectedBinding as CvPaymentSelectedSimpleBinding).tvSubtitle.setGone()
                }

                is CvPaymentSelectedOrganisationBinding -> {
                    (selectedBinding as CvPaymentSelectedOrganisationBinding).tvTitle.setMarginsDp(
                        12,
                        0,
                        0,
                        0
                    )
                    (selectedBinding as CvPaymentSelectedOrganisationBinding).tvSubtitle.setGone()
                }
            }
        }
    }

    private fun updateTitle(internalModel: InternalCheckoutPaymentMethodModel) {
        when (selectedBinding) {
            is CvPaymentSelectedSimpleBinding -> {
                (selectedBinding as CvPaymentSelectedSimpleBinding).tvTitle.text =
                    internalModel.paymentMethodTitle
                (selectedBinding as CvPaymentSelectedSimpleBinding).tvTitle.textDirection =
                    View.TEXT_DIRECTION_LOCALE
            }

            is CvPaymentSelectedOrganisationBinding -> {
                (selectedBinding as CvPaymentSelectedOrganisationBinding).tvTitle.text =
                    internalModel.paymentMethodTitle
                (selectedBinding as CvPaymentSelectedOrganisationBinding).tvTitle.textDirection =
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
                (selectedBinding as CvPaymentSelectedSimpleBinding).clPaymentSelected
            }

            is CvPaymentSelectedOrganisationBinding -> {
                (selectedBinding as CvPaymentSelectedOrganisationBinding).clPaymentSelected
            }

            else -> {
                // Before inflatePaymentSelected there is no selected card, so callers get null.
                null
            }
        }
    }

    fun getClSelectPayment(): ConstraintLayout? {
        return binding?.secondaryLayout
    }

    fun hideShimmer() {
        binding?.mainLayout?.setVisible()
        binding?.shimmer?.root?.setGone()
    }

    /**
     * A ViewStub can be inflated only once and is replaced by its layout afterwards. A second call
     * finds no stub and throws, so this must run exactly once per view. The flag picks the
     * organisation layout or the simple layout.
     */
    fun inflatePaymentSelected(isPXAlphaFeatureEnabled: Boolean) {

        val inflatedView = if (isPXAlphaFeatureEnabled) {
            binding?.stub?.apply {
                layoutResource = ResourceIdsD.cvPaymentSelectedOrganisation
            }
            // In edit mode binding is null, so this throws.
            binding?.stub?.inflate()
                ?: throw IllegalArgumentException("Inflated view for payment selected organisation is null")
        } else {
            binding?.stub?.apply {
                layoutResource = ResourceIdsD.cvPaymentSelectedSimple
            }
            binding?.stub?.inflate()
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
        binding?.cardView?.setMarginsDp(16, 16, 16, 30)
    }

    fun isCheckboxChecked(): Boolean {
        // A null binding or an unchecked toggle both give false.
        return binding?.toggle?.isChecked == true
    }

    fun showSelectPayment() {
        binding?.secondaryLayout?.setVisible()
        when (selectedBinding) {
            is CvPaymentSelectedSimpleBinding -> {
                (selectedBinding as CvPaymentSelectedSimpleBinding).clPaymentSelected.setGone()
            }

            is CvPaymentSelectedOrganisationBinding -> {
                (selectedBinding as CvPaymentSelectedOrganisationBinding).clPaymentSelected.setGone()
            }
        }
        // The group belongs to the selected-card state, so it is hidden along with the card.
        binding?.group?.setGone()
    }
}
