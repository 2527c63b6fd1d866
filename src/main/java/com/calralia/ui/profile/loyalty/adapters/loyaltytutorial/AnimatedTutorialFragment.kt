/*
 * Shows a full-screen dialog tutorial with three fixed loyalty pages in a paged view. The titles,
 * cancelability, content type and completion callback come from newInstance, which stores them in
 * fields. onCreate and onCreateDialog apply the full-screen style, window animation and
 * cancelability. onViewCreated fills the pager and sends an analytics event chosen by content
 * type. Finishing the pager runs the optional callback and then dismisses the dialog, and each
 * resume reports the screen and sets the status bar color.
 */
package com.calralia.ui.profile.loyalty.adapters.loyaltytutorial

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.calralia.mobilytics.event.navigation.ScreenName
import bb.ScreenViewTracker
import cb.ViewBindingDelegate
import com.calralia.app.databinding.FragmentLoyaltyTutorialBinding
import dagger.hilt.android.AndroidEntryPoint
import fc.ColorResources
import fc.DialogStyles
import fc.ImageResources
import ga.AnalyticsEvent
import ga.EventManager
import ga.EventName
import javax.inject.Inject
import o9.KycStringKeys
import o9.Strings
import preferences.PreferenceStorage
import analytics.Mobilytics
import app.res.LayoutIds
import vj.TutorialPage

@AndroidEntryPoint
class AnimatedTutorialFragment :
    Hilt_AnimatedTutorialFragment(LayoutIds.fragment_loyalty_tutorial) {
    @Inject
    lateinit var loyaltyRepository: PreferenceStorage

    @Inject
    lateinit var eventManager: EventManager

    @Inject
    lateinit var mobilytics: Mobilytics

    /**
     * Optional; when it is null, finishing the tutorial only dismisses the dialog.
     */
    private var completeClickListener: (() -> Unit)? = null // handle Done clicked here
    private var lastButtonTitle: String? = null
    private var navigationTitle: String? = null
    /**
     * onCreateDialog treats null as cancelable, but newInstance always stores a value and defaults
     * it to false.
     */
    private var isDismissable: Boolean? = null
    /**
     * Chooses which event trackContentViewed sends, and is also passed to the pager together with
     * the event manager.
     */
    private var contentType: TutorialContentType? = null

    private val bindingDelegate = ViewBindingDelegate(FragmentLoyaltyTutorialBinding::class.java, this)
    private val binding by bindingDelegate

    /**
     * The callback runs before the dismissal. The state-loss variant lets the dismissal go ahead
     * even if the host's state has already been saved.
     */
    private fun dismissOnComplete() {
        completeClickListener?.invoke()
        dismissAllowingStateLoss() // complete tutorial
    }

    private fun initViews() {
        setupViewPager()
    }

    private fun setupViewPager() {
        // This reads the binding, so it must run after the view exists; it is only called from
        // onViewCreated.
        binding.titleText.text = navigationTitle

        // Every page but the last uses the shared next title, and the last page's button shows
        // lastButtonTitle.
        binding.viewPager.setNextButtonTitle(Strings.nextButtonTitle(KycStringKeys))
        binding.viewPager.setCompleteButtonTitle(lastButtonTitle)

        // The three pages keep this fixed order, and the trailing lambda sends pager completion to
        // dismissOnComplete.
        binding.viewPager.setItems(
            listOf(
                TutorialPage(
                    Strings.loyaltyTutorialFirstPage(KycStringKeys),
                    ImageResources.loyaltyTutorialImage1,
                ),
                TutorialPage(
                    Strings.loyaltyTutorialSecondPage(KycStringKeys),
                    ImageResources.loyaltyTutorialImage2,
                ),
                TutorialPage(
                    Strings.loyaltyTutorialThirdPage(KycStringKeys),
                    ImageResources.loyaltyTutorialImage3,
                ),
            ),
            contentType,
            eventManager,
        ) {
            dismissOnComplete()
        }

        trackContentViewed()
    }

    private fun trackContentViewed() {
        // A null content type sends no event, so view tracking depends on newInstance having set
        // it.
        when (contentType) {
            TutorialContentType.CONTENT_LOYALTY_HOW_IT_WORKS -> {
                eventManager.sendEvent(AnalyticsEvent(EventName.loyalty_how_it_works_viewed))
            }

            TutorialContentType.CONTENT_LOYALTY_PROMOTE -> {
                eventManager.sendEvent(AnalyticsEvent(EventName.loyalty_store_onboarding_viewed))
            }

            null -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, DialogStyles.fullScreenDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = DialogStyles.dialogAnimation
        // Example: calling newInstance without isDismissable stores false, so neither back presses
        // nor touches outside the dialog cancel it.
        dialog.setCancelable(isDismissable ?: true)
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from another screen reports this screen again.
        mobilytics.trackScreen(ScreenName.LOYALTY_HOW_IT_WORKS)
        ScreenViewTracker.setStatusBarColor(this, ColorResources.statusBarColor)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    companion object {
        fun newInstance(
            lastButtonTitle: String,
            navigationTitle: String,
            isDismissable: Boolean = false,
            contentType: TutorialContentType,
            completeClickListener: (() -> Unit)? = null,
        ): AnimatedTutorialFragment =
            AnimatedTutorialFragment().apply {
                this.completeClickListener = completeClickListener
                this.lastButtonTitle = lastButtonTitle
                this.navigationTitle = navigationTitle
                this.isDismissable = isDismissable
                this.contentType = contentType
            }
    }
}
