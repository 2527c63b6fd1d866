/*
 * Shows a full-screen loyalty notice with head texts, a title and a description; for rank styles
 * it also shows a gradient and a rank image. newInstance stores the model in a field, and
 * onViewCreated fills the views from it. The close and OK labels always come from LocaleHolder,
 * whatever the model holds. Both the cancel card and the OK button close with
 * dismissAllowingStateLoss, and onDismiss then runs the model's callback.
 */
package com.calralia.modal

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.calralia.app.databinding.DialogLoyaltyBinding
import dagger.hilt.android.AndroidEntryPoint
import app.callback.loadWidthImage
import javax.inject.Inject
import app.localization.LocaleHolder
import com.calvania.calralia.R
import preferences.PreferenceStorage
import app.util.GradientUtils
import app.ui.common.FragmentViewBindingDelegate
import app.localization.getCloseLabel
import app.localization.getGotItButton

@AndroidEntryPoint
class LoyaltyDialog : Hilt_LoyaltyDialog(R.layout.dialog_loyalty) {

    @Inject
    lateinit var analytics: PreferenceStorage

    /**
     * Held only in this field; when it is null, the content views stay unfilled, but the labels
     * and click listeners are still set.
     */
    private var model: LoyaltyDialogModel? = null

    private val dataBinding: DialogLoyaltyBinding by FragmentViewBindingDelegate(DialogLoyaltyBinding::class.java, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The callback runs before super, and it runs for both buttons' dismissals as well as for
        // other ways the dialog closes.
        model?.onDismiss?.invoke()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model?.run { populateContent(this) }
        setupClickListeners()
        dataBinding.run {
            closeText.text = LocaleHolder.getCloseLabel()
            okButton.text = LocaleHolder.getGotItButton()
        }
    }

    private fun populateContent(loyaltyDialogModel: LoyaltyDialogModel) {
        dataBinding.run {
            earnedTitleText.text = loyaltyDialogModel.headTitle
            earnedDescriptionText.text = loyaltyDialogModel.headDescription
            titleText.text = loyaltyDialogModel.title
            descriptionText.text = loyaltyDialogModel.description
            // Both rank styles show the gradient and the rank icon; the earned style shows
            // neither.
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
        dataBinding.cancelCard.setOnClickListener {
            // Allowing state loss lets the tap close the dialog even after the host's state has
            // been saved.
            dismissAllowingStateLoss()
        }
        dataBinding.okButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun bindRankIcon(model: LoyaltyDialogModel) {
        // The gradient is applied first, then the rank image is loaded over the separate icon
        // view.
        applyGradient(model)
        // A null image URL leaves the icon view unchanged.
        model.rankingImage?.let { dataBinding.rankIconImage.loadWidthImage(it) }
    }

    private fun applyGradient(model: LoyaltyDialogModel) {
        val brush =
            GradientUtils.gradientFromColorStrings(
                startColorString = model.gradientStart,
                endColorString = model.gradientEnd
            )
        dataBinding.gradientImage.setImageDrawable(brush)
    }

    /**
     * Only a model set before onViewCreated is shown; a later call changes only the dismiss
     * callback.
     */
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
