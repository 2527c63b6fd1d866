/*
 * Shows a loyalty dialog built from a model that is stored on the instance before it is displayed.
 * `create` stores the model, `onCreate` sets a frameless style, and `onViewCreated` fills texts,
 * the rank gradient and icon, click listeners and button labels. Both buttons dismiss the dialog,
 * and `onDismiss` then runs the model's callback. The model lives only in a field, not in fragment
 * arguments, so an instance recreated without `setModel` has a null model: it shows no model texts
 * and runs no callback.
 */
package com.calralia.view.loyaltydialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import dagger.hilt.android.AndroidEntryPoint
import extensions.ImageUtils
import com.calralia.app.databinding.DialogLoyaltyBinding
import com.calralia.shared.model.RankingEntity
import com.calvania.calralia.R
import bindingdelegate.ViewBindingProperty
import javax.inject.Inject
import app.localization.*
import tracking.AnalyticsTracker
import gradient.GradientHelper

@AndroidEntryPoint
class LoyaltyDialog : Hilt_LoyaltyDialog(R.layout.dialog_loyalty) {

    companion object {
        /**
         * Puts the model into the field before the fragment is shown, so it is there when
         * `onViewCreated` runs.
         */
        fun create(loyaltyDialogModel: LoyaltyDialogModel) = LoyaltyDialog().also {
            it.setModel(loyaltyDialogModel)
        }
    }

    private val bindingDelegate = ViewBindingProperty(DialogLoyaltyBinding::class.java, this)
    /**
     * Read only from `onViewCreated` onward, once the dialog's view exists.
     */
    private val dataBinding: DialogLoyaltyBinding by bindingDelegate

    @Inject
    lateinit var eventTracker: AnalyticsTracker

    private var model: LoyaltyDialogModel? = null

    private fun bindModel(model: LoyaltyDialogModel) {
        dataBinding.earnedTitleText.setText(model.earnedTitle)
        dataBinding.earnedDescriptionText.setText(model.earnedDescription)
        dataBinding.titleText.setText(model.title)
        dataBinding.descriptionText.setText(model.description)
        when (model.styleMode) {
            LoyaltyStyleMode.STYLE_LOYALTY_PROMOTED,
            LoyaltyStyleMode.STYLE_LOYALTY_CURRENT_RANK -> {
                // The rank gradient and icon are set only for these two style modes, and only when
                // a ranking entity is present; every other mode keeps the layout's defaults.
                model.rankingEntity?.let { rankingEntity ->
                    bindRankIcon(rankingEntity)
                }
            }

            else -> Unit
        }
    }

    private fun setClickListeners() {
        dataBinding.cancelCard.setOnClickListener(::onCloseClicked)
        dataBinding.okButton.setOnClickListener(::onOkClicked)
    }

    private fun onCloseClicked(view: View) {
        // Both buttons close without the saved-state check, so a click after the host has saved
        // its state does not throw.
        dismissAllowingStateLoss()
    }

    private fun onOkClicked(view: View) {
        dismissAllowingStateLoss()
    }

    private fun bindRankIcon(rankingEntity: RankingEntity) {
        bindGradient(rankingEntity)
        // The icon is loaded only when the ranking image and its url are both non-null, but the
        // gradient above is always bound.
        rankingEntity.image?.url?.let {
            ImageUtils.loadImage(dataBinding.ivRankIcon, it)
        }
    }

    private fun bindGradient(rankingEntity: RankingEntity) {
        GradientHelper.createGradient(
            rankingEntity.gradientStart,
            rankingEntity.gradientEnd
        ).let {
            dataBinding.gradientImage.setImageDrawable(it)
        }
    }

    fun setModel(model: LoyaltyDialogModel) {
        this.model = model
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the dialog is created, which is why it sits in onCreate and not in
        // onViewCreated.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Base_Widget_Dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The callback runs before the framework's own dismiss handling; with no model nothing is
        // invoked.
        model?.onDismiss?.invoke()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model?.let(::bindModel)
        setClickListeners()
        // Button labels come from the shared localized strings, not from the model, so they are
        // set even when the model is null.
        Strings.run {
            dataBinding.closeText.setText(closeButtonText)
            dataBinding.okButton.setText(okButtonText)
        }
    }
}
