/*
 * Shows a full-screen dialog with a three-step loyalty tutorial whose texts are looked up by
 * LocalizationManager keys. onCreateView inflates the binding, then onViewCreated fills in the
 * texts, steps and toolbar. Finishing the last step invokes the caller's callback and then
 * dismisses the dialog. The toolbar navigation button dismisses without invoking it. Each time the
 * content is bound, an analytics event is sent, chosen by content type.
 */
package com.calvania.calralia.ui.profile.loyalty.adapters.loyalty_tutorial

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.calvania.calralia.R
import com.calvania.calralia.util.analytics.EventManager
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.event.EventCategory
import com.calvania.calralia.util.prefs.IPreferenceStorage
import qg.LocalizationManager
import rg.FragmentLoyaltyTutorialBinding
import yh.TutorialItem

class AnimatedTutorialFragment : Hilt_AnimatedTutorialFragment() {

    /**
     * Fields are set in newInstance and restored from arguments in onCreate; only dismissCallback
     * is null after the fragment is recreated from saved state.
     */
    lateinit var preferenceStorage: IPreferenceStorage
    /**
     * Must be set before onCreateView, which hands it to the binding straight away.
     */
    lateinit var localizationManager: LocalizationManager
    /**
     * Assigned in onCreateView; setupBinding and setupNavigation depend on onViewCreated coming
     * after it.
     */
    private lateinit var binding: FragmentLoyaltyTutorialBinding
    var dismissCallback : (() -> Unit)? = null
    var completeButtonTitle: String? = null
    var navigationTitle: String? = null
    var cancelable: Boolean? = null
    var contentType: LoyaltyTutorialType? = null

    private fun runCallbackAndDismiss() {
        // The callback runs before the dismiss. dismissAllowingStateLoss lets the dismiss go
        // through even after the host has saved its state.
        dismissCallback?.invoke()
        dismissAllowingStateLoss()
    }

    // --- Fragment Delegates --- //

    private fun setupBinding() {
        binding.setLocalizationManager(localizationManager)
        bindTexts()
    }

    private fun bindTexts() {
        binding.toolbarTitle.text = navigationTitle
        // Only the last step's button label comes from the caller; the "next" label is always the
        // localized string.
        binding.tutorialView.setNextButtonTitle(localizationManager.getString("global.next"))
        binding.tutorialView.setCompleteButtonTitle(completeButtonTitle)

        val tutorialItems = listOf(
            TutorialItem(
                localizationManager.getString("scenes.animated.tutorial.loyalty-first-title"),
                localizationManager.getString("scenes.animated.tutorial.loyalty-first-subtitle"),
                R.raw.test_animation
            ),
            TutorialItem(
                localizationManager.getString("scenes.animated.tutorial.loyalty-second-title"),
                localizationManager.getString("scenes.animated.tutorial.loyalty-second-subtitle"),
                R.raw.test_animation
            ),
            TutorialItem(
                localizationManager.getString("scenes.animated.tutorial.loyalty-third-title"),
                localizationManager.getString("scenes.animated.tutorial.loyalty-third-subtitle"),
                R.raw.test_animation
            )
        )

        // The trailing lambda is the completion hook. contentType may be null here if the argument
        // was absent or held another type.
        binding.tutorialView.setTutorialItems(tutorialItems, contentType) { runCallbackAndDismiss() }

        // This runs on every view creation, so a view rebuilt after a rotation sends the viewed
        // event a second time.
        trackScreenViewed()
    }

    private fun trackScreenViewed() {
        // Only these two types send an event; a null or any other contentType sends nothing.
        when(contentType) {
            LoyaltyTutorialType.CONTENT_LOYALTY_HOW_IT_WORKS -> {
                EventManager().sendEvent(
                    EventCategory(
                        EventName.loyalty_how_it_works_viewed, bundleOf()
                    )
                )
            }

            LoyaltyTutorialType.CONTENT_LOYALTY_PROMOTE -> {
                EventManager().sendEvent(
                    EventCategory(
                        EventName.loyalty_store_onboarding_viewed, bundleOf()
                    )
                )
            }

            else -> {}
        }

    }

    // --- Fragment Lifecycle --- //

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Values read here overwrite those set by newInstance. getString gives null for a missing
        // key, which leaves that title null.
        arguments?.let { args ->
            completeButtonTitle = args.getString(ARG_COMPLETE_BUTTON_TITLE)
            navigationTitle = args.getString(ARG_NAVIGATION_TITLE)
            // The key check keeps cancelable null when the key is absent, instead of taking
            // getBoolean's default of false.
            if (args.containsKey(ARG_CANCELABLE)) cancelable = args.getBoolean(ARG_CANCELABLE)
            // The safe cast yields null, rather than throwing, when the stored value is not a
            // LoyaltyTutorialType.
            contentType = args.getSerializable(ARG_CONTENT_TYPE) as? LoyaltyTutorialType
        }
        // setStyle has to come before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogFragmentThemeNoPadding)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // If the window or its attributes are null, the up-down animation is skipped.
        dialog.window?.attributes?.windowAnimations = R.style.DialogUpDownAnimation
        // A null cancelable falls back to a cancelable dialog.
        dialog.setCancelable(cancelable ?: true)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_loyalty_tutorial,
            container,
            false
        )
        binding.setLocalizationManager(localizationManager)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBinding()
        setupNavigation()
    }

    // --- Fragment Setup --- //

    private fun setupNavigation() {
        binding.toolbar.setNavigationOnClickListener { dismissAllowingStateLoss() }
    }

    // --- Factory --- //

    companion object {

        private const val ARG_COMPLETE_BUTTON_TITLE = "complete_button_title"
        private const val ARG_NAVIGATION_TITLE = "navigation_title"
        private const val ARG_CANCELABLE = "cancelable"
        private const val ARG_CONTENT_TYPE = "content_type"

        fun newInstance(
            lastButtonTitle: String,
            navigationTitle: String,
            originalCancelable: Boolean,
            contentType: LoyaltyTutorialType,
            originalDismissCallback: (() -> Unit)?,
        ): AnimatedTutorialFragment {
            val fragment = AnimatedTutorialFragment()
            // Setting the fields directly makes them usable before onCreate runs; onCreate then
            // replaces them with the same values from the arguments.
            fragment.dismissCallback = originalDismissCallback
            fragment.completeButtonTitle = lastButtonTitle
            fragment.navigationTitle = navigationTitle
            fragment.cancelable = originalCancelable
            fragment.contentType = contentType
            // These keys must match the ones onCreate reads. contentType is stored as a
            // Serializable to pair with getSerializable.
            fragment.arguments = bundleOf(
                ARG_COMPLETE_BUTTON_TITLE to lastButtonTitle,
                ARG_NAVIGATION_TITLE to navigationTitle,
                ARG_CANCELABLE to originalCancelable,
                ARG_CONTENT_TYPE to contentType
            )

            return fragment
        }

    }

}
