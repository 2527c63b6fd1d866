/*
 * Full-screen dialog that asks the user to confirm device compatibility before secure checkout.
 * Its view and binding are built once and then reused. The initialized flag, set in the first
 * onViewCreated, stops later onCreateView calls from inflating again and limits the localization
 * binding and the screen-view event to one time. Click listeners, by contrast, are bound on every
 * view creation. Agreeing navigates on with the packageId from the navigation arguments, and the
 * device-list button opens a localized URL in a web view.
 */
package com.calvania.calralia.ui.checkout.device_compatibility

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.calvania.calralia.R
import com.calvania.calralia.util.analytics.EventManager
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.event.EventCategory
import com.calvania.calralia.util.findNavController
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.calvania.calralia.util.startWebview
import com.calvania.calralia.util.uri.UriHelper
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentDeviceCompatibilityBinding
import javax.inject.Inject
import localization.LocalizationManager

@AndroidEntryPoint
class DeviceCompatibilityFragment : Hilt_DeviceCompatibilityFragment() {

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    private lateinit var dataBinding: FragmentDeviceCompatibilityBinding
    private var rootView: View? = null
    private var initialized = false
    /**
     * Parsed from the fragment arguments in each onCreateView. It stays null when there are no
     * arguments, and then tapping agree does not navigate.
     */
    private var args: DeviceCompatibilityFragmentArgs? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.DialogFragmentThemeNoPadding)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window can be null, so the up-down animation style is set only when a window is
        // present.
        dialog.window?.attributes?.windowAnimations = R.style.DialogUpDownAnimation
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments?.let { args = DeviceCompatibilityFragmentArgs.fromBundle(it) }

        // Only the first pass inflates. Later passes return the cached root, so the bound state is
        // kept.
        if (initialized.not()) {
            dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_compatibility, container, false)
            rootView = dataBinding.root
        }

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (initialized.not()) {
            bindLocalization()
            initialized = true

            trackScreenViewed()
        }

        // Listeners are set on every pass; on a reused root this just replaces the earlier ones.
        bindClickListeners()
    }

    private fun bindLocalization() {
        dataBinding.setLocalizationManager(localizationManager)
    }

    private fun bindClickListeners() {
        dataBinding.toolbar
            .setNavigationOnClickListener { onBackClicked(it) }
        dataBinding.buttonShowCompatibleDevices.setOnClickListener { onShowCompatibleDevicesClicked(it) }
        dataBinding.buttonAgree.setOnClickListener { onAgreeClicked(it) }
    }

    private fun onBackClicked(view: View) {
        findNavController().V()
    }

    private fun onShowCompatibleDevicesClicked(view: View) {
        trackCompatibleListTapped()
        // The URL is read from localization under a fixed key and then given utm_source,
        // utm_medium and utm_campaign parameters. If addQueryParameters returns null, no web view
        // opens.
        localizationManager
            .getString(
                "url.device.compatibility.supported-devices"
            )
            .let { url ->
                UriHelper.addQueryParameters(
                    url,
                    "utm_source" to "app",
                    "utm_medium" to "android",
                    "utm_campaign" to "compatible-devices"
                )
            }
            ?.let { url ->
                val title = localizationManager.getString(
                    "scenes.device.compatibility.navigation-title"
                )
                startWebview(title, url)
            }
    }

    private fun onAgreeClicked(view: View) {
        // The tap is logged before the packageId check, so a tap without arguments is still
        // counted but goes nowhere.
        trackAgreeTapped()

        val packageId = args?.packageId ?: return
        val controller = findNavController()
        // The packageId is passed into the secure checkout action, so the next screen receives the
        // same package.
        val action = DeviceCompatibilityFragmentDirections.actionToSecureCheckout().setPackageId(packageId)
        controller.navigate(action)
    }

    private fun trackAgreeTapped() {
        EventManager().sendEvent(
            EventCategory(EventName.EVENT_DEVICE_COMPATIBILITY_AGREE_TAPPED, Bundle())
        )
    }

    private fun trackScreenViewed() {
        EventManager().sendEvent(
            EventCategory(EventName.EVENT_DEVICE_COMPATIBILITY_SCREEN_VIEWED, Bundle())
        )
    }

    private fun trackCompatibleListTapped() {
        EventManager().sendEvent(
            EventCategory(EventName.EVENT_SHOW_COMPATIBLE_DEVICE_LIST_TAPPED, Bundle())
        )
    }
}
