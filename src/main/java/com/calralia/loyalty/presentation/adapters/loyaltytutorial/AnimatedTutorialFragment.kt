/*
 * Shows the loyalty tutorial as a dialog with a three-page animated pager and reports back when
 * the user finishes it. newInstance stores the titles, cancel flag and content type both in fields
 * and in the arguments bundle. onCreate reads them back from the bundle, so they return after the
 * system recreates the fragment. onViewCreated fills the pager from these fields and hands it
 * onCompleteClicked, which runs the caller's listener and dismisses. Analytics are recorded in two
 * places: a screen view on each resume and a content-viewed event each time the view is set up.
 */
package com.calralia.loyalty.presentation.adapters.loyaltytutorial

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.calralia.mobilytics.event.navigation.ScreenName
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.extensions.setStatusBarColor
import app.localization.LocaleHolder
import app.localization.nextLabel
import app.localization.loyaltyFirstTutorialTitle
import app.localization.loyaltySecondTitle
import app.localization.loyaltyThirdTitle
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.StyleIds
import app.ui.common.FragmentViewBindingDelegate
import com.calralia.loyalty.databinding.FragmentLoyaltyTutorialBinding
import com.calralia.loyalty.presentation.components.AnimatedPagerItem
import app.res.LayoutIds
import analytics.Mobilytics

@AndroidEntryPoint
class AnimatedTutorialFragment : Hilt_AnimatedTutorialFragment(LayoutIds.fragment_loyalty_tutorial) {

    private val binding: FragmentLoyaltyTutorialBinding by FragmentViewBindingDelegate(FragmentLoyaltyTutorialBinding::class.java, this)

    /**
     * Hilt fills both injected fields when the fragment attaches, before onCreate, so setupPager
     * and onResume can use them.
     */
    @Inject
    lateinit var eventManager: EventTracker

    @Inject
    lateinit var mobilytics: Mobilytics

    /**
     * These fields are set in newInstance and restored from arguments in onCreate; only
     * completeClickListener is null after the fragment is recreated by the system.
     */
    var completeClickListener: (() -> Unit)? = null
    var lastButtonTitle: String? = null
    var navigationTitle: String? = null
    var isDismissable: Boolean? = null
    var contentType: LoyaltyTutorialContentType? = null

    companion object {
        /**
         * newInstance writes and onCreate reads with these same keys; renaming one side loses that
         * value on recreation.
         */
        private const val ARG_LAST_BUTTON_TITLE = "last_button_title"
        private const val ARG_NAVIGATION_TITLE = "navigation_title"
        private const val ARG_IS_DISMISSABLE = "is_dismissable"
        private const val ARG_CONTENT_TYPE = "content_type"

        fun newInstance(
            lastButtonTitle: String,
            navigationTitle: String,
            isDismissable: Boolean = false,
            contentType: LoyaltyTutorialContentType,
            completeClickListener: (() -> Unit)? = null
        ): AnimatedTutorialFragment {
            val fragment = AnimatedTutorialFragment()
            fragment.completeClickListener = completeClickListener
            fragment.lastButtonTitle = lastButtonTitle
            fragment.navigationTitle = navigationTitle
            fragment.isDismissable = isDismissable
            fragment.contentType = contentType
            // The enum goes into the bundle as a Serializable, which is why onCreate reads it back
            // with getSerializable.
            fragment.arguments = bundleOf(
                ARG_LAST_BUTTON_TITLE to lastButtonTitle,
                ARG_NAVIGATION_TITLE to navigationTitle,
                ARG_IS_DISMISSABLE to isDismissable,
                ARG_CONTENT_TYPE to contentType
            )
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            lastButtonTitle = args.getString(ARG_LAST_BUTTON_TITLE)
            navigationTitle = args.getString(ARG_NAVIGATION_TITLE)
            // getBoolean would give false for a missing key. Checking first leaves isDismissable
            // null, which onCreateDialog turns into cancelable.
            if (args.containsKey(ARG_IS_DISMISSABLE)) isDismissable = args.getBoolean(ARG_IS_DISMISSABLE)
            // as? yields null for a missing or mismatched value, and then trackContentViewed logs
            // nothing.
            contentType = args.getSerializable(ARG_CONTENT_TYPE) as? LoyaltyTutorialContentType
        }
        // The style must be set before onCreateDialog runs, so it is set here rather than in a
        // later callback.
        setStyle(STYLE_NORMAL, StyleIds.FullScreenDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = StyleIds.DialogAnimation
        // Null falls back to cancelable; newInstance itself defaults to not cancelable.
        dialog.setCancelable(isDismissable ?: true)
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the dialog logs the screen again.
        mobilytics.trackScreen(ScreenName.LOYALTY_HOW_IT_WORKS)
        setStatusBarColor(ColorIds.tutorialStatusBar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    private fun initViews() {
        setupPager()
    }

    private fun setupPager() {
        binding.textView.text = navigationTitle
        binding.viewPager.apply {
            nextButtonTitle = LocaleHolder.nextLabel()
            completeButtonTitle = lastButtonTitle
            // Passing ::onCompleteClicked lets the pager end the tutorial; contentType may be null
            // here if the argument was absent.
            setup(
                animatedPagerItems = listOf(
                    AnimatedPagerItem(
                        title = LocaleHolder.loyaltyFirstTutorialTitle(),
                        imageRawId = DrawableIds.loyaltyTutorialFirst
                    ),
                    AnimatedPagerItem(
                        title = LocaleHolder.loyaltySecondTitle,
                        imageRawId = DrawableIds.loyaltyTutorialSecond
                    ),
                    AnimatedPagerItem(
                        title = LocaleHolder.loyaltyThirdTitle,
                        imageRawId = DrawableIds.loyaltyTutorialThird
                    )
                ),
                contentType = contentType,
                eventManager = eventManager,
                completedTutorial = ::onCompleteClicked
            )
        }
        // Called from onViewCreated, so each new view, including one rebuilt after recreation,
        // records the viewed event again.
        trackContentViewed()
    }

    private fun onCompleteClicked() {
        completeClickListener?.invoke()
        // The listener runs first, then the dialog closes. The state-loss variant avoids an
        // exception if the host's state has already been saved.
        dismissAllowingStateLoss()
    }

    private fun trackContentViewed() {
        // Only the two listed types log an event; any other value, including null, falls to else
        // and logs nothing.
        when (contentType) {
            LoyaltyTutorialContentType.CONTENT_LOYALTY_HOW_IT_WORKS -> {
                eventManager.setUserProperty(AnalyticsEvent(EventName.loyalty_how_it_works_viewed))
            }

            LoyaltyTutorialContentType.CONTENT_LOYALTY_PROMOTE -> {
                eventManager.setUserProperty(AnalyticsEvent(EventName.loyalty_store_onboarding_viewed))
            }

            else -> {}
        }
    }
}
