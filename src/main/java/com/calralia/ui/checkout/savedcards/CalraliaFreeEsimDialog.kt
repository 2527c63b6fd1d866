/*
 * Shows a full-screen promotional dialog for a free eSIM offer, filled from a
 * FreeEsimDialogUiModel and a confirm callback. Both are stored by newInstance before the dialog
 * is shown. Once the view exists, bindViews sets the model texts and fixed strings, applies a
 * gradient background, loads the operator image and attaches the click handlers. Confirm calls the
 * callback with null and then dismisses. The terms link opens WebContentActivity with content
 * chosen from the model's terms key.
 */
package com.calralia.ui.checkout.savedcards

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.calralia.mobilytics.event.navigation.ScreenName
import com.calralia.customcontent.CustomContent
import com.calralia.modals.databinding.DialogCalraliaFreeEsimBinding
import com.calralia.webview.WebContentActivity
import cb.ViewBindingDelegate
import fc.DialogStyles
import fc.ImageResources
import hc.ImageLoader
import hc.ScreenSizeHelper
import hc.WidthQueryListener
import javax.inject.Inject
import je.ThemeResources
import o9.Strings
import preferences.PreferenceStorage
import analytics.Mobilytics
import ya.GradientFactory
import com.bumptech.glide.Glide

class CalraliaFreeEsimDialog : Hilt_CalraliaFreeEsimDialog(ThemeResources.FREE_ESIM_DIALOG) {
    @Inject
    lateinit var mobilytics: Mobilytics

    @Inject
    lateinit var analytics: PreferenceStorage

    private val binding by ViewBindingDelegate(DialogCalraliaFreeEsimBinding::class.java, this)

    /**
     * Set only through newInstance; if it is null, every model-based text binds to null and the
     * terms link uses its fallback content.
     */
    private var uiModel: FreeEsimDialogUiModel? = null
    private var onConfirm: ((String?) -> Unit)? = null

    fun setOnConfirm(onConfirm: ((String?) -> Unit)?) {
        this.onConfirm = onConfirm
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to be called before onCreateDialog builds the dialog, which is why it runs
        // here.
        setStyle(DialogFragment.STYLE_NO_TITLE, DialogStyles.DIALOG_STYLE)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // If the window is null, the safe calls skip setting the animation.
        dialog.window?.attributes?.windowAnimations = DialogStyles.WINDOW_ANIMATION
        return dialog
    }

    override fun onResume() {
        super.onResume()
        mobilytics.trackScreen(ScreenName.FREE_ESIM_CAMPAIGN)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding happens here because the binding delegate needs the created view.
        bindViews()
    }

    private fun bindViews() {
        binding.greetingText.text = uiModel?.greeting
        binding.titleText.text = uiModel?.title
        binding.subtitleText.text = uiModel?.subtitle
        binding.descriptionText.text = uiModel?.description
        binding.footerText.text = uiModel?.footer
        binding.termsText.text = Strings.termsLinkText
        binding.confirmButton.text = Strings.confirmButtonText
        binding.closeButton.text = Strings.closeButtonText

        bindBackground()
        loadImage()

        binding.closeButton.setOnClickListener { onCloseClicked(it) }
        binding.confirmButton.setOnClickListener { onConfirmClicked(it) }
        binding.termsText.setOnClickListener { onTermsClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onConfirmClicked(view: View) {
        // The callback always receives null and runs before the dialog is dismissed.
        onConfirm?.invoke(null)
        dismiss()
    }

    private fun onTermsClicked(view: View) {
        val intent = WebContentActivity.newIntent(view.context, termsContent)
        startActivity(intent)
    }

    /**
     * A null or empty key falls back to the fixed campaign terms, so "" opens the default terms
     * and "promo_terms" opens custom content built from that key.
     */
    private val termsContent: CustomContent
        get() = uiModel?.termsAndConditionsKey
            .takeIf { !it.isNullOrEmpty() }
            ?.let { CustomContent.createCustomContent(it) }
            ?: CustomContent.MastercardCampaignTermsAndConditions

    private fun bindBackground() {
        // createGradient may return null; the background is then set to null.
        val gradient = GradientFactory.createGradient(uiModel?.operatorGradientStart, uiModel?.operatorGradientEnd)
        gradient?.setCornerRadius(0f)
        binding.backgroundView.background = gradient
    }

    private fun loadImage() {
        val url = uiModel?.operatorImageUrl
        val view = binding.operatorImage
        // The Glide request starts only when ImageLoader calls back through WidthQueryListener,
        // not right away.
        ImageLoader.queryWidth(
            view,
            object : WidthQueryListener {
                override fun onWidthQuery(widthQuery: String) {
                    Glide.with(view.context)
                        .load(url)
                        .placeholder(
                            if (ScreenSizeHelper.isTablet(view.context)) {
                                ImageResources.TABLET_PLACEHOLDER
                            } else {
                                ImageResources.PHONE_PLACEHOLDER
                            },
                        )
                        .into(view)
                }
            },
        )
    }

    companion object {
        /**
         * Stores the model and callback on the new instance before returning it.
         */
        fun newInstance(
            cardModel: FreeEsimDialogUiModel,
            completion: (String?) -> Unit,
        ): CalraliaFreeEsimDialog {
            val instance = CalraliaFreeEsimDialog()
            instance.uiModel = cardModel
            instance.setOnConfirm(completion)
            return instance
        }
    }
}
