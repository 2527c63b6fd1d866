package com.calralia.modal

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.calralia.modals.databinding.DialogLoyaltyBinding
import dagger.hilt.android.AndroidEntryPoint
import app.callback.ImageLoader
import javax.inject.Inject
import app.localization.LocaleHolder
import modals.R
import preferences.PreferenceStorage
import app.util.GradientUtils
import app.ui.common.FragmentViewBindingDelegate
import app.localization.getCloseLabel
import app.localization.getGotItButton

/**
 * Loyalty promotion or rank dialog. The model is not persisted, so a re-created dialog shows only
 * the fixed close and "got it" labels.
 */
@AndroidEntryPoint
class LoyaltyDialog : Hilt_LoyaltyDialog(R.layout.dialog_loyalty) {

    @Inject
    lateinit var analytics: PreferenceStorage

    private var model: LoyaltyDialogModel? = null

    private val dataBinding by FragmentViewBindingDelegate(DialogLoyaltyBinding::class.java, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, designsystem.R.style.FullScreenDialog)
    }

    /**
     * The model callback runs before the base dismiss handling; it is skipped when no model is
     * set.
     */
    override fun onDismiss(dialog: DialogInterface) {
        model?.onDismiss?.invoke()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model?.run { populateContent(this) }
        setupClickListeners()
        dataBinding.run {
            titleText.text = LocaleHolder.getCloseLabel()
            actionButton.text = LocaleHolder.getGotItButton()
        }
    }

    private fun populateContent(loyaltyDialogModel: LoyaltyDialogModel) {
        dataBinding.run {
            buttonText.text = loyaltyDialogModel.headTitle
            bodyText.text = loyaltyDialogModel.headDescription
            captionText.text = loyaltyDialogModel.title
            subtitleText.text = loyaltyDialogModel.description
            // Only the rank styles get the gradient and rank icon; earned air money leaves those
            // views as laid out.
            when (loyaltyDialogModel.dialogStyle) {
                CalraliaDialogStyle.STYLE_LOYALTY_PROMOTED,
                CalraliaDialogStyle.STYLE_LOYALTY_CURRENT_RANK -> {
                    bindRankIcon(loyaltyDialogModel)
                }

                CalraliaDialogStyle.STYLE_EARNED_ZENVEDEX -> {}
            }
        }
    }

    private fun setupClickListeners() {
        dataBinding.secondaryCard.setOnClickListener {
            // State loss is allowed so a tap after state saving still closes the dialog instead of
            // throwing.
            dismissAllowingStateLoss()
        }
        dataBinding.actionButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun bindRankIcon(model: LoyaltyDialogModel) {
        applyGradient(model)
        // A null image URL leaves the rank icon untouched.
        model.rankingImage?.let { ImageLoader.load(dataBinding.ivRankIcon, it) }
    }

    private fun applyGradient(model: LoyaltyDialogModel) {
        val brush =
            GradientUtils.gradientFromColorStrings(
                startColor = model.gradientStart,
                endColor = model.gradientEnd
            )
        dataBinding.logoImage.setImageDrawable(brush)
    }

    fun setModel(model: LoyaltyDialogModel?) {
        this.model = model
    }

    companion object {
        fun newInstance(loyaltyDialogModel: LoyaltyDialogModel) =
            LoyaltyDialog().apply {
                setModel(loyaltyDialogModel)
            }
    }
}
