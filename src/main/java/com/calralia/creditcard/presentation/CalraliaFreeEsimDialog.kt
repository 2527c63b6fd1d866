/*
 * A dialog fragment that fills its layout from a FreeEsimDialogUiModel: campaign texts, an
 * operator colour gradient and an operator image, plus localized labels for terms, a secondary
 * button and OK. newInstance stores the model and completion callback on the instance before it is
 * shown, and onViewCreated reads them to bind every view. The secondary button calls completion
 * with null and then dismisses, OK only dismisses, and the terms label opens WebContentActivity.
 * The screen is tracked each time the dialog resumes.
 */
package com.calralia.creditcard.presentation

import analytics.Mobilytics
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.callback.DarkModeChecker
import app.callback.EventListener
import app.callback.loadWithViewWidth
import com.calralia.customcontent.domain.CustomContent
import com.calralia.customcontent.presentation.WebContentActivity
import com.calralia.modals.databinding.DialogCalraliaFreeEsimBinding
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.localization.LocaleHolder
import app.localization.getGlobalTermsConditionsLabel
import app.localization.okButtonText
import app.localization.viewMyEsimsButton
import com.calvania.calralia.R
import app.resources.DrawableIds
import app.resources.StyleIds
import com.calralia.mobilytics.event.navigation.ScreenName
import app.util.GradientUtils
import app.ui.common.FragmentViewBindingDelegate

@AndroidEntryPoint
class CalraliaFreeEsimDialog : Hilt_CalraliaFreeEsimDialog(R.layout.dialog_calralia_free_esim) {

    private val binding: DialogCalraliaFreeEsimBinding by FragmentViewBindingDelegate(DialogCalraliaFreeEsimBinding::class.java, this)

    @Inject
    lateinit var mobilytics: Mobilytics

    /**
     * Set only by newInstance, and every read uses a safe call, so a null model leaves the texts
     * empty and passes null gradient colours and image URL.
     */
    private var uiModel: FreeEsimDialogUiModel? = null
    /**
     * Called only by the footer button, always with null.
     */
    private var completion: ((String?) -> Unit)? = null

    companion object {
        fun newInstance(cardModel: FreeEsimDialogUiModel, completion: (String?) -> Unit) =
            CalraliaFreeEsimDialog().apply {
                uiModel = cardModel
                setCompletionListener(completion)
            }
    }

    /**
     * Passing null detaches the callback, so the footer button then only dismisses.
     */
    fun setCompletionListener(listener: ((String?) -> Unit)?) {
        completion = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME drops the default dialog frame, so the custom theme controls the window
        // look.
        setStyle(STYLE_NO_FRAME, StyleIds.dialogThemeCustom)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window can be null, hence the safe calls; the animation style is applied when one
        // exists.
        dialog.window?.attributes?.windowAnimations = StyleIds.dialogAnimation
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // Running this in onResume logs the screen again on every return to the foreground, not
        // just once.
        mobilytics.trackScreen(ScreenName.FREE_ESIM_CAMPAIGN)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindContent()
    }

    /**
     * Model fields go to views whose names differ from them, for example greeting into priceText
     * and description into titleText, so keep this mapping in step with the layout.
     */
    private fun bindContent() = binding.apply {
        priceText.text = uiModel?.greeting
        featureText2.text = uiModel?.title
        validityText.text = uiModel?.subtitle
        titleText.text = uiModel?.description
        subtitleText.text = uiModel?.footer
        featureText1.text = LocaleHolder.getGlobalTermsConditionsLabel()
        footerText.text = LocaleHolder.viewMyEsimsButton
        dataText.text = LocaleHolder.okButtonText()

        applyBackground()
        loadImage()

        // OK closes the dialog without calling completion.
        dataText.setOnClickListener { dismiss() }
        footerText.setOnClickListener {
            // The callback runs before dismiss, while the fragment is still attached.
            completion?.invoke(null)
            dismiss()
        }
        featureText1.setOnClickListener {
            startActivity(WebContentActivity.newIntent(it.context, buildTermsContent()))
        }
    }

    private fun buildTermsContent(): CustomContent {
        val termsKey = uiModel?.termsAndConditionsKey
        // A null model, null key or empty key all fall back to
        // MastercardCampaignTermsAndConditions; any other key goes to createCustomContent.
        return if (termsKey.isNullOrEmpty())
            CustomContent.MastercardCampaignTermsAndConditions
        else
            CustomContent.createCustomContent(termsKey)
    }

    private fun applyBackground() {
        // The gradient may come back null, and in that case the content background is cleared.
        val drawable = GradientUtils.gradientFromColorStrings(
            uiModel?.operatorGradientStart, uiModel?.operatorGradientEnd
        )
        // A zero radius gives the gradient square corners.
        drawable?.cornerRadius = 0f
        binding.contentLayout.background = drawable
    }

    private fun loadImage() {
        val view = binding.iconImage
        val imageUrl = uiModel?.operatorImageUrl
        view.loadWithViewWidth(ImageLoadCallback(view, imageUrl))
    }

    // Loads the operator image with a placeholder that matches the current theme
    private class ImageLoadCallback(
        private val view: AppCompatImageView,
        private val imageUrl: String?
    ) : EventListener {
        /**
         * The width query is ignored, and the URL loads unchanged. The placeholder is picked from
         * the dark mode state when the load starts.
         */
        override fun onEvent(widthQuery: String) {
            Glide.with(view.context)
                .load(imageUrl)
                .placeholder(
                    if (DarkModeChecker.isDarkMode(view.context))
                        DrawableIds.imagePlaceholderDark
                    else
                        DrawableIds.imagePlaceholderLight
                )
                .into(view)
        }
    }
}
