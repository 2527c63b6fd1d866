/*
 * Builds a composite view that fills three rows (network, APN, data roaming) and a numbered list
 * of access steps from one operator record, then turns taps on those rows into callbacks,
 * clipboard copies or system settings screens. Callers set onClickAction and onShowSuccess and
 * then call bind. bind stores its arguments in fields, runs the network, APN, roaming and steps
 * binders in that order, and then hides the network info icon for operators that are not global.
 * Each binder writes an InstallationInfoClickData into view tags, and the click handlers read
 * those tags back when a tap happens. Settings taps open Android settings screens, and every tap
 * that succeeds logs an analytics event tagged with the installation method.
 */
package com.calvania.calralia.view

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.ApnTypeEnum
import com.calvania.calralia.shared.model.InstallationInfoClickData
import com.calvania.calralia.shared.model.OperatorTypeEnum
import com.calvania.calralia.shared.model.GardaTix
import com.calvania.calralia.ui.mysims.additional_info.NetworkInfoViewFactory
import com.calvania.calralia.util.events.CalraliaEvents
import com.calvania.calralia.util.events.IAnalyticsType
import com.calvania.calralia.util.utils.OtherUtils
import qg.LocalizationManager
import rg.ItemInstallationBinding
import vg.hide
import vg.show
import xh.AccessDataVariant
import xh.InstallationClickAction
import xh.InstallationMethod

class AccessDataView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set once in init and reached only through safe calls, so every section binder quietly does
     * nothing for a view that is absent from the layout.
     */
    private var binding: ItemInstallationBinding? = null

    /**
     * Every shown string is looked up through this at bind time, so while it is null the titles,
     * values and button labels are set to null.
     */
    var localizationManager: LocalizationManager? = null

    /**
     * Receives the localized "APN copied" message after an APN value has been put on the
     * clipboard.
     */
    var onShowSuccess: ((String?) -> Unit)? = null

    /**
     * Receives the multiple-network, multiple-APN and tooltip actions that this view does not
     * handle itself.
     */
    var onClickAction: ((InstallationClickAction) -> Unit)? = null

    /**
     * The default stays in effect only until bind overwrites it.
     */
    var variant: AccessDataVariant? = AccessDataVariant.SIDE_BUTTON

    /**
     * The log helpers read this when a tap happens, and if it or its method is null they return
     * without logging anything.
     */
    var installationMethod: InstallationMethod? = InstallationMethod.QR

    var analyticsManager: IAnalyticsType? = null

    init {
        // With attachToRoot true, the inflated layout becomes a child of this ConstraintLayout
        // instead of being returned detached.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(
            inflater, com.calvania.calralia.R.layout.item_installation_view, this, true
        )
    }

    /**
     * Resolved on first access and cached after that. onNetworkInfoIconClick and
     * hideInfoIconForNonGlobal use it to reach the network row's icon.
     */
    val networkInfoIcon: AppCompatImageView? by lazy {
        binding?.networkItem?.icInfoIcon
    }
    /**
     * Lets callers reach the roaming row's info icon without going through the private binding.
     */
    val dataRoamingInfoIcon: AppCompatImageView? by lazy {
        binding?.dataRoamingItem?.icInfoIcon
    }

    val tvInstallationStepsSecondTitle: AppCompatTextView? by lazy {
        binding?.tvInstallationStepsSecondTitle
    }

    /**
     * The fields are assigned before the section binders run because those binders read
     * localizationManager, and the click handlers later read installationMethod and
     * analyticsManager. hideInfoIconForNonGlobal runs last so that it overrides any icon state the
     * network binder set.
     */
    fun bind(
        localizationManager: LocalizationManager,
        installation: GardaTix?,
        variant: AccessDataVariant,
        installationMethod: InstallationMethod?,
        analyticsManager: IAnalyticsType
    ) {
        this.localizationManager = localizationManager
        this.variant = variant
        this.analyticsManager = analyticsManager
        this.installationMethod = installationMethod
        // Passes the localizer to the layout's data-binding expressions as well.
        binding?.localizationManager = localizationManager

        binding?.networkItem?.applyVariant(variant)
        binding?.apnItem?.applyVariant(variant)
        binding?.dataRoamingItem?.applyVariant(variant)

        bindInstallation(installation, variant)

        hideInfoIconForNonGlobal(installation, variant)
    }

    private fun bindNetworkSection(
        installation: GardaTix?,
        variant: AccessDataVariant,
    ) {
        // Clears any start, top, end or bottom drawable left on the value text before the row is
        // filled.
        binding?.networkItem?.tvItemValue?.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            null,
            null
        )
        binding?.networkItem?.tvItemTitle?.text = localizationManager?.getString(
            "global.network"
        )

        // BOTTOM_BUTTON gets the "go to settings" label, and every other variant, HIDE_BUTTON
        // included, gets the "settings button" label. The APN and roaming rows follow the same
        // rule.
        val settingsText = when (variant) {
            AccessDataVariant.BOTTOM_BUTTON -> {
                localizationManager?.getString(
                    "scenes.installation.go-to-settings"
                )
            }

            else -> {
                localizationManager?.getString(
                    "scenes.installation.settings-button"
                )
            }
        }

        binding?.networkItem?.btSettings?.text = settingsText

        // The type is compared with each enum's type value. A null type skips this block, and a
        // type that is neither LOCAL nor GLOBAL leaves the row as it is.
        installation?.operator?.type?.let { type ->
            when (type) {
                OperatorTypeEnum.LOCAL.type -> {
                    // Works out to true only for a non-empty list. A null list gives null, then
                    // null again after not(), then false. An empty list gives true, then false.
                    // One network gives false, then true.
                    val needShow = installation.operator?.networks?.isNullOrEmpty()?.not() ?: false

                    if (needShow) {
                        binding?.networkItem?.btSettings?.show()
                        binding?.networkItem?.tvItemValue?.hide()

                        // Each bind replaces the children of lnNetworkValues with one per network.
                        binding?.networkItem?.lnNetworkValues?.removeAllViews()
                        installation.operator?.networks?.forEach { network ->
                            binding?.networkItem?.lnNetworkValues?.addView(
                                NetworkInfoViewFactory().createView(
                                    network, context
                                )
                            )
                        }

                        // Marking both tags as not multiple sends icon taps to the tooltip path
                        // and makes taps on the row itself do nothing.
                        binding?.networkItem?.icInfoIcon?.tag = InstallationInfoClickData(
                            isMultiple = false
                        )
                        binding?.networkItem?.clParent?.tag = InstallationInfoClickData(
                            isMultiple = false
                        )
                    } else {
                        // A local operator with no networks hides the whole row together with its
                        // divider.
                        binding?.networkItem?.root?.hide()
                        binding?.dividerNetworkView?.hide()
                    }
                }

                // The operator id goes into both tags because the click handlers forward the
                // multiple-network action only when that id is non-null.
                OperatorTypeEnum.GLOBAL.type -> {
                    binding?.networkItem?.icInfoIcon?.tag = InstallationInfoClickData(
                        isMultiple = true, operatorID = installation.operator?.id
                    )
                    binding?.networkItem?.clParent?.tag = InstallationInfoClickData(
                        isMultiple = true, operatorID = installation.operator?.id
                    )
                    binding?.networkItem?.tvItemValue?.text = localizationManager?.getString(
                        "global.multiple-network"
                    )
                    // For SIDE_BUTTON, the icon is centered vertically at the parent's end and its
                    // start link is cleared. The cast expects ConstraintLayout params, and
                    // assigning layoutParams back requests a new layout.
                    if (variant == AccessDataVariant.SIDE_BUTTON) {
                        binding?.networkItem?.clParent?.id?.let { parentId ->
                            binding?.networkItem?.icInfoIcon?.let { image ->
                                (image.layoutParams as ConstraintLayout.LayoutParams).apply {
                                    startToEnd = ConstraintLayout.LayoutParams.UNSET
                                    topToTop = parentId
                                    bottomToBottom = parentId
                                    endToEnd = parentId
                                }.also { image.layoutParams = it }
                            }
                        }
                    }
                    // The arrow image replaces the info image, so the icon now reads as navigation
                    // to the network list.
                    binding?.networkItem?.icInfoIcon?.setImageDrawable(
                        ContextCompat.getDrawable(
                            context, R.drawable.ic_arrow_dark
                        )
                    )
                    binding?.networkItem?.btSettings?.hide()
                }
            }
        }
        // Runs after the type branches, so it also hides a button that the LOCAL branch has just
        // shown.
        if (variant == AccessDataVariant.HIDE_BUTTON) {
            binding?.networkItem?.btSettings?.hide()
        }

        // Listeners are replaced on every bind, and the handlers read the tags only at tap time,
        // so a tap acts on the data from the most recent bind.
        binding?.networkItem?.icInfoIcon?.setOnClickListener {
            onNetworkInfoIconClick(this, it)
        }

        binding?.networkItem?.clParent?.setOnClickListener { onMultipleNetworkClick(this, it) }

        binding?.networkItem?.btSettings?.setOnClickListener { onNetworkOperatorSettingsClick(this, it) }
    }

    /**
     * The event is logged only after startActivity returns. An exception, such as no activity
     * handling the intent, goes to Crashlytics, is swallowed, and nothing is logged.
     */
    private fun onDataRoamingSettingsClick(accessDataView: AccessDataView, it: View?) {
        try {
        accessDataView.context.startActivity(
            Intent(Settings.ACTION_DATA_ROAMING_SETTINGS)
        )
            accessDataView.logRoamingSettingsTapped()
        } catch (exception: Exception) {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    /**
     * Acts only on a multiple-network tag that carries an operator id. Local rows, whose tags have
     * isMultiple set to false, and untagged rows do nothing here.
     */
    private fun onMultipleNetworkClick(accessDataView: AccessDataView, view: View?) {
        accessDataView.binding?.networkItem?.clParent?.tag?.let {
            (it as? InstallationInfoClickData)?.let { clickData ->
                if (
                    clickData.isMultiple == true &&
                    clickData.operatorID != null
                ) {
                    accessDataView.onClickAction?.invoke(InstallationClickAction.ACTION_MULTIPLE_NETWORK)
                    accessDataView.logCheckNetworksTapped()
                }
            }
        }
    }

    /**
     * Same flow as the roaming settings tap: open the screen, log on success, and on an exception
     * record it without logging.
     */
    private fun onNetworkOperatorSettingsClick(accessDataView: AccessDataView, it: View?) {
        try {
            accessDataView.context.startActivity(
                Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS)
            )
            accessDataView.logNetworkSettingsTapped()
        } catch (exception: Exception) {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    /**
     * A multiple tag without an operator id does nothing. A single tag logs the "more info" event
     * first and then asks for the network tooltip.
     */
    private fun onNetworkInfoIconClick(accessDataView: AccessDataView, it: View?) {
        accessDataView.networkInfoIcon?.tag?.let {
            (it as? InstallationInfoClickData)?.let { clickData ->
                if (clickData.isMultiple == true) {
                    if (clickData.operatorID != null) {
                        accessDataView.onClickAction?.invoke(InstallationClickAction.ACTION_MULTIPLE_NETWORK)
                        accessDataView.logCheckNetworksTapped()
                    }
                } else {
                    accessDataView.logNetworkMoreInfoTapped()
                    accessDataView.onClickAction?.invoke(InstallationClickAction.ACTION_TOOLTIP_NETWORK)
                }
            }
        }
    }

    /**
     * Each log helper follows this pattern: it does nothing when installationMethod, its method or
     * analyticsManager is null, and otherwise it sends one event carrying the method.
     */
    private fun logApnSettingsTapped() {
        val method = installationMethod?.method ?: return
        analyticsManager?.log(
            CalraliaEvents.InstallationApnSettingsTapped(
                installation_method = method
            )
        )
    }

    /**
     * Called from both the APN icon and the APN row when their tag is multiple and has an operator
     * id.
     */
    private fun logCheckApnsTapped() {
        val method = installationMethod?.method ?: return
        analyticsManager?.log(
            CalraliaEvents.InstallationCheckApnsTapped(
                installation_method = method
            )
        )
    }

    /**
     * Shared by the network icon and the network row handlers.
     */
    private fun logCheckNetworksTapped() {
        val method = installationMethod?.method ?: return
        analyticsManager?.log(
            CalraliaEvents.InstallationCheckNetworksTapped(
                installation_method = method
            )
        )
    }

    /**
     * Logged after each clipboard copy from the APN icon or the APN row.
     */
    private fun logCopyApnTapped() {
        val method = installationMethod?.method ?: return
        analyticsManager?.log(
            CalraliaEvents.InstallationCopyApnTapped(
                installation_method = method
            )
        )
    }

    /**
     * Logged by onDataRoamingInfoClick after it invokes the tooltip action.
     */
    private fun logRoamingInfoTapped() {
        val method = installationMethod?.method ?: return
        analyticsManager?.log(
            CalraliaEvents.InstallationRoamingInfoTapped(
                installation_method = method
            )
        )
    }

    /**
     * Reached only after the roaming settings activity has started without throwing.
     */
    private fun logRoamingSettingsTapped() {
        val method = installationMethod?.method ?: return
        analyticsManager?.log(
            CalraliaEvents.InstallationRoamingSettingsTapped(
                installation_method = method
            )
        )
    }

    /**
     * Logged only on the network icon's single-network path.
     */
    private fun logNetworkMoreInfoTapped() {
        val method = installationMethod?.method ?: return
        analyticsManager?.log(
            CalraliaEvents.InstallationNetworkMoreInfoTapped(
                installation_method = method
            )
        )
    }

    /**
     * Reached only after the network operator settings activity has started.
     */
    private fun logNetworkSettingsTapped() {
        val method = installationMethod?.method ?: return
        analyticsManager?.log(
            CalraliaEvents.InstallationNetworkSettingsTapped(
                installation_method = method
            )
        )
    }

    /**
     * Applies only to SIDE_BUTTON. With the type LOCAL, takeIf returns the type, which is
     * non-null, so isNotGlobal is true and the icon is hidden. A null installation, operator or
     * type, or GLOBAL, gives null, so isNotGlobal is false and the icon stays.
     */
    private fun hideInfoIconForNonGlobal(
        installation: GardaTix?,
        variant: AccessDataVariant
    ) {
        if (variant == AccessDataVariant.SIDE_BUTTON) {
            val isNotGlobal =
                installation?.operator?.type?.takeIf { it != OperatorTypeEnum.GLOBAL.type } != null
            if (isNotGlobal) {
                networkInfoIcon?.hide()
            }
        }
    }

    /**
     * The steps list depends only on accessingData, so it is bound even when the installation is
     * null, and then hidden.
     */
    private fun bindInstallation(installation: GardaTix?, variant: AccessDataVariant) {
        bindNetworkSection(installation = installation, variant = variant)

        bindApnSection(installation = installation, variant)

        bindDataRoamingSection(installation = installation, variant)

        bindAccessingData(installation?.accessingData)
    }

    /**
     * Numbers the steps starting at one. For example, ["Open settings", "Enable data"] becomes "1.
     * Open settings\n2. Enable data". A null or empty list hides the text view.
     */
    private fun bindAccessingData(accessingData: List<String>?) {
        if (accessingData.isNullOrEmpty()) {
            binding?.tvInstallationSteps?.hide()
        } else {
            val sb = StringBuilder()
            accessingData.forEachIndexed { index, step ->
                sb.append("${index + 1}.").append(" ").append(step)
                // A newline is added only between entries, so the text never ends with a line
                // break.
                if (index < (accessingData.size - 1)) {
                    sb.append("\n")
                }
            }
            binding?.tvInstallationSteps?.text = sb.toString()
        }
    }

    /**
     * isHandled records whether a branch has settled the row. Any path that leaves it false, such
     * as a null installation or a null APN type, hides the whole row afterwards.
     */
    private fun bindApnSection(installation: GardaTix?, variant: AccessDataVariant) {
        var isHandled = false
        // The APN row shows a single value, so the container meant for per-network children is
        // hidden.
        binding?.apnItem?.lnNetworkValues?.hide()
        binding?.apnItem?.tvItemTitle?.text = localizationManager?.getString(
            "global.apn"
        )

        val settingsText = when (variant) {
            AccessDataVariant.BOTTOM_BUTTON -> {
                localizationManager?.getString(
                    "scenes.installation.go-to-settings"
                )
            }

            else -> {
                localizationManager?.getString(
                    "scenes.installation.settings-button"
                )
            }
        }

        binding?.apnItem?.btSettings?.text = settingsText

        installation?.operator?.apnType?.let { type ->
            when (type) {

                // A non-null apnSingle shows the value, a copy icon and the settings button, with
                // not-multiple tags so that taps copy the value. A null apnSingle falls to the
                // elvis branch, which hides the row.
                ApnTypeEnum.SINGLE.type -> {
                    installation.operator?.apnSingle?.let {
                        binding?.apnItem?.btSettings?.show()
                        binding?.apnItem?.tvItemValue?.text = it
                        binding?.apnItem?.icInfoIcon?.show()

                        ResourcesCompat.getDrawable(
                            context.resources, R.drawable.ic_copy_macro, null
                        ).also { icon ->
                            binding?.apnItem?.icInfoIcon?.setImageDrawable(icon)
                        }

                        binding?.apnItem?.icInfoIcon?.tag = InstallationInfoClickData(
                            isMultiple = false
                        )
                        binding?.apnItem?.clParent?.tag = InstallationInfoClickData(
                           isMultiple = false
                        )
                        isHandled = true
                    } ?: binding?.apnItem?.root?.hide()?.also { isHandled = true }
                }

                // An automatic APN shows a text with neither an icon nor a button. isHandled is
                // set only if the chain through hide() yields a non-null result.
                ApnTypeEnum.AUTO.type -> {
                    binding?.apnItem?.tvItemValue?.text = localizationManager?.getString(
                        "global.automatic-apn"
                    )
                    binding?.apnItem?.icInfoIcon?.hide()
                    binding?.apnItem?.btSettings?.hide()?.also { isHandled = true }
                }

                // Multiple APNs get the same icon re-anchoring and arrow image as multiple
                // networks, and the tags carry the operator id so that taps open the APN list.
                ApnTypeEnum.MULTIPLE.type -> {
                    binding?.apnItem?.tvItemValue?.text = localizationManager?.getString(
                        "global.multiple-apn"
                    )
                    if (variant == AccessDataVariant.SIDE_BUTTON) {
                        binding?.apnItem?.clParent?.id?.let { parentId ->
                            binding?.apnItem?.icInfoIcon?.let { image ->
                                (image.layoutParams as ConstraintLayout.LayoutParams).apply {
                                    startToEnd = ConstraintLayout.LayoutParams.UNSET
                                    topToTop = parentId
                                    bottomToBottom = parentId
                                    endToEnd = parentId
                                }.also { image.layoutParams = it }
                            }
                        }
                    }
                    binding?.apnItem?.icInfoIcon?.setImageDrawable(
                        ContextCompat.getDrawable(
                            context, R.drawable.ic_arrow_dark
                        )
                    )

                    binding?.apnItem?.icInfoIcon?.visibility

                    binding?.apnItem?.icInfoIcon?.tag = InstallationInfoClickData(
                        isMultiple = true, operatorID = installation.operator?.id
                    )
                    binding?.apnItem?.clParent?.tag = InstallationInfoClickData(
                        isMultiple = true, operatorID = installation.operator?.id
                    )
                    // The settings button is hidden because the APN list screen replaces it.
                    binding?.apnItem?.btSettings?.hide()?.also { isHandled = true }
                }

                else -> {
                    // An APN type that is not recognised hides the row, and that counts as
                    // handled.
                    binding?.apnItem?.root?.hide()?.also { isHandled = true }
                }
            }
        }
        // The fallback covers the paths above that never set the flag.
        if (!isHandled) {
            binding?.apnItem?.root?.hide()
        }
        // Applied last, so the button stays hidden even when the SINGLE branch has shown it.
        if (variant == AccessDataVariant.HIDE_BUTTON) {
            binding?.apnItem?.btSettings?.hide()
        }

        // The icon and the row share the same tag-based routing, and the settings button opens the
        // system APN settings.
        binding?.apnItem?.icInfoIcon?.setOnClickListener { onApnIconClick(this, it) }

        binding?.apnItem?.clParent?.setOnClickListener { onApnClipboardClick(this, it) }

        binding?.apnItem?.btSettings?.setOnClickListener { onApnSettingsClick(this, it) }

    }

    /**
     * A multiple tag with an operator id asks for the APN list. Otherwise the shown value is
     * copied. If that text is null, toString() gives the string "null", and that string is what
     * gets copied.
     */
    private fun onApnIconClick(accessDataView: AccessDataView, it: View?) {
        accessDataView.binding?.apnItem?.icInfoIcon?.tag?.let { tag ->
            (tag as? InstallationInfoClickData)?.let { clickData ->
                if (clickData.isMultiple == true) {
                    if (clickData.operatorID != null) {
                        accessDataView.onClickAction?.invoke(InstallationClickAction.ACTION_MULTIPLE_APN)
                        accessDataView.logCheckApnsTapped()
                    }
                } else {
                    OtherUtils.addToClipboard(
                        context = accessDataView.context,
                        explanation = "APN",
                        text = accessDataView.binding?.apnItem?.tvItemValue?.text.toString()
                    )
                    // The success message is looked up when the tap happens, so it uses whatever
                    // localizer the latest bind stored.
                    accessDataView.onShowSuccess?.invoke(
                        accessDataView.localizationManager?.getString(
                            "messages.success.apn-copied"
                        )
                    )

                    accessDataView.logCopyApnTapped()
                }
            }
        }
    }

    /**
     * Same routing as the icon, but it reads the row's tag. A row with no
     * InstallationInfoClickData tag, as after an AUTO bind on a new view, ignores the tap.
     */
    private fun onApnClipboardClick(accessDataView: AccessDataView, it: View?) {
        accessDataView.binding?.apnItem?.clParent?.tag?.let { tag ->
            (tag as? InstallationInfoClickData)?.let { clickData ->
                if (clickData.isMultiple == true) {
                    if (clickData.operatorID != null) {
                        accessDataView.onClickAction?.invoke(InstallationClickAction.ACTION_MULTIPLE_APN)
                        accessDataView.logCheckApnsTapped()
                    }
                } else {
                    OtherUtils.addToClipboard(
                        context = accessDataView.context,
                        explanation = "APN",
                        text = accessDataView.binding?.apnItem?.tvItemValue?.text.toString()
                    )
                    accessDataView.onShowSuccess?.invoke(
                        accessDataView.localizationManager?.getString(
                            "messages.success.apn-copied"
                        )
                    )

                    accessDataView.logCopyApnTapped()
                }
            }
        }
    }

    /**
     * Logs only after the APN settings activity has started. An exception is recorded to
     * Crashlytics and swallowed.
     */
    private fun onApnSettingsClick(accessDataView: AccessDataView, it: View?) {
        try {
                accessDataView.context.startActivity(
                    Intent(Settings.ACTION_APN_SETTINGS)
                )
            accessDataView.logApnSettingsTapped()
        } catch (exception: Exception) {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    /**
     * Same isHandled scheme as the APN row: a null installation, operator or dataRoaming value
     * leaves it false and hides the row.
     */
    private fun bindDataRoamingSection(
        installation: GardaTix?,
        variant: AccessDataVariant
    ) {
        var isHandled = false
        // The roaming row shows one on/off value, so the per-network container is hidden.
        binding?.dataRoamingItem?.lnNetworkValues?.hide()
        binding?.dataRoamingItem?.tvItemTitle?.text = localizationManager?.getString(
            "global.data-roaming"
        )

        val settingsText = when (variant) {
            AccessDataVariant.BOTTOM_BUTTON -> {
                localizationManager?.getString(
                    "scenes.installation.go-to-settings"
                )
            }

            else -> {
                localizationManager?.getString(
                    "scenes.installation.settings-button"
                )
            }
        }

        binding?.dataRoamingItem?.btSettings?.text = settingsText

        // The settings button is shown for both true and false, so the user can change roaming
        // either way.
        installation?.operator?.dataRoaming?.let {
            binding?.dataRoamingItem?.btSettings?.show()

            // true shows "on" with the info icon, and false shows "off" without it. Either one
            // marks the row handled when the icon exists.
            if (it) {
                binding?.dataRoamingItem?.tvItemValue?.text = localizationManager?.getString(
                    "global.on"
                )
                binding?.dataRoamingItem?.icInfoIcon?.show()?.also { isHandled = true }
            } else {
                binding?.dataRoamingItem?.tvItemValue?.text = localizationManager?.getString(
                    "global.off"
                )
                binding?.dataRoamingItem?.icInfoIcon?.hide()?.also { isHandled= true }
            }
        }

        if (!isHandled) {
            binding?.dataRoamingItem?.root?.hide()
        }
        // This comes after the branch above, so HIDE_BUTTON wins over the show() call made there.
        if (variant == AccessDataVariant.HIDE_BUTTON) {
            binding?.dataRoamingItem?.btSettings?.hide()
        }

        // Roaming icon taps need no tag, because the icon leads to a single tooltip action.
        binding?.dataRoamingItem?.icInfoIcon?.setOnClickListener {
            onDataRoamingInfoClick(this, it)
        }
        binding?.dataRoamingItem?.btSettings?.setOnClickListener { onDataRoamingSettingsClick(this, it) }
    }

    /**
     * Asks for the roaming tooltip first and then logs, with no tag check.
     */
    private fun onDataRoamingInfoClick(accessDataView: AccessDataView, it: View?) {
        accessDataView.onClickAction?.invoke(InstallationClickAction.ACTION_TOOLTIP_DATA_ROAMING)
        accessDataView.logRoamingInfoTapped()
    }
}
