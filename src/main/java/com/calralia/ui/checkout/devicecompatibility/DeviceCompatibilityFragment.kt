/*
 * Shows a full-screen, dialog-styled notice about device compatibility before checkout and offers
 * two actions: open the supported-devices web page, or agree and go on to secure checkout.
 * onCreate applies the style and reads the navigation arguments, onCreateDialog sets the window
 * animation, and onViewCreated fills in the localized texts, records a view event and wires the
 * buttons. Agreeing passes the freemium flag and package id from those arguments into the checkout
 * route. Each action records an analytics event through the tracker first, and onResume also
 * reports the screen to the separate screen tracker.
 */
package com.calralia.ui.checkout.devicecompatibility

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.resources.StyleIds
import com.calralia.app.databinding.FragmentDeviceCompatibilityBinding
import com.calralia.webview.WebNavigator
import dagger.hilt.android.AndroidEntryPoint
import app.util.UrlBuilder
import app.res.LayoutIds
import app.ui.common.FragmentViewBindingDelegate
import com.calralia.mobilytics.event.navigation.ScreenName
import javax.inject.Inject
import app.localization.LocaleHolder
import app.localization.deviceCompatibilityAgreeButton
import app.localization.deviceCompatibilityNavigationTitle
import app.localization.deviceCompatibilitySubtitle
import app.localization.deviceCompatibilityTitle
import app.localization.deviceSupportedDevicesButton
import app.localization.getSupportedDevicesUrl
import app.navigation3.navigateWithDirection
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import analytics.Mobilytics

@AndroidEntryPoint
class DeviceCompatibilityFragment :
    Hilt_DeviceCompatibilityFragment(LayoutIds.fragment_device_compatibility) {
    @Inject
    lateinit var eventManager: EventTracker

    @Inject
    lateinit var mobilytics: Mobilytics

    private val bindingDelegate = FragmentViewBindingDelegate<FragmentDeviceCompatibilityBinding>(
        FragmentDeviceCompatibilityBinding::class.java,
        this,
    )
    private val binding: FragmentDeviceCompatibilityBinding by bindingDelegate

    /**
     * Stays null when the fragment has no arguments bundle, and in that case tapping agree records
     * the event but does not navigate.
     */
    private var navArgs: DeviceCompatibilityFragmentArgs? = null

    private fun bindListeners() {
        binding.toolbar.setNavigationOnClickListener { navigateBack() }

        binding.ctaButton.setOnClickListener { openSupportedDevices() }
        binding.button.setOnClickListener { onAgreeClicked() }
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    /**
     * The tap event is recorded before the URL is built, so it is counted even when no page opens.
     */
    private fun openSupportedDevices() {
        trackShowListTapped()
        val supportedDevicesUrl = LocaleHolder.getSupportedDevicesUrl()
        // The three UTM pairs are appended to the localized base URL; if appendParams returns
        // null, the let block is skipped and nothing opens.
        UrlBuilder.appendParams(
            supportedDevicesUrl,
            "utm_source" to "app",
            "utm_medium" to "android",
            "utm_campaign" to "compatible-devices",
        )?.let { url ->
            WebNavigator.openWebPage(
                fragment = this,
                title = LocaleHolder.deviceCompatibilityNavigationTitle,
                url = url,
            )
        }
    }

    private fun onAgreeClicked() {
        trackAgreeTapped()
        val args = navArgs
        // Inside run, isFreemium and zentaLixId are read from the parsed arguments; isTopup is
        // always false on this path.
        args?.run {
            findNavController().navigateWithDirection(
                SecureCheckoutDirections
                    .actionToSecureCheckout()
                    .setIsTopup(false)
                    .setIsFreemium(isFreemium)
                    .setPackageId(zentaLixId),
            )
        }
    }

    private fun bindTexts() {
        with(binding) {
            title.text = LocaleHolder.deviceCompatibilityNavigationTitle
            footer.text = LocaleHolder.deviceCompatibilityTitle
            subtitle.text = LocaleHolder.deviceCompatibilitySubtitle
            ctaButton.text = LocaleHolder.deviceSupportedDevicesButton
            button.text = LocaleHolder.deviceCompatibilityAgreeButton
        }
    }

    private fun trackAgreeTapped() {
        eventManager.setUserProperty(AnalyticsEvent(EventName.EVENT_DEVICE_COMPATIBILITY_AGREE_TAPPED))
    }

    private fun trackScreenViewed() {
        eventManager.setUserProperty(AnalyticsEvent(EventName.EVENT_DEVICE_COMPATIBILITY_SCREEN_VIEWED))
    }

    private fun trackShowListTapped() {
        eventManager.setUserProperty(AnalyticsEvent(EventName.EVENT_SHOW_COMPATIBLE_DEVICE_LIST_TAPPED))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because it has to be in place before onCreateDialog builds
        // the dialog.
        setStyle(STYLE_NORMAL, StyleIds.Theme_Calralia_SecureCheckout_Container)
        arguments?.let {
            navArgs = DeviceCompatibilityFragmentArgs.fromBundle(it)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Either the window or its attributes can be null, and then the dialog keeps its default
        // animation.
        dialog.window?.attributes?.windowAnimations = StyleIds.Animation_Dialog
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, for example after coming back from the web page, while
        // trackScreenViewed runs only once each time the view is created.
        mobilytics.trackScreen(ScreenName.DEVICE_COMPATIBILITY)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        bindTexts()
        trackScreenViewed()
        // Listeners are wired last, once the texts are bound, so the buttons only react after
        // their labels are set.
        bindListeners()
    }
}
