/*
 * Shows how to get mobile data working for one GardaTix record: an APN row, a data-roaming row, a
 * network row, a numbered step list, a title, and a horizontal pager of CarrierPrivilege items
 * with a page indicator. The host calls bind, which stores the analytics manager and installation
 * method, wires the RecyclerView, and then fills each row. Bind-time code stores
 * InstallationInfoClickData tags on views, and the click handlers read them back to choose between
 * forwarding an AccessDataAction, copying the APN, or tracking an event. setItems fills the pager
 * and shows or hides it independently of bind.
 */
package com.calralia.common.io.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.DrawableIds
import com.calralia.common.databinding.ItemInstallationViewBinding
import com.calralia.common.io.model.CarrierPrivilege
import com.calralia.sdk.model.ActivationMode
import com.calralia.sdk.model.DataServiceType
import com.calralia.sdk.model.PlanRegion
import com.calralia.sdk.model.GardaTix
import app.util.copyToClipboard
import app.util.CoverageAdapter
import app.callback.setGone
import app.callback.setVisible
import events.AnalyticsEvent2
import analytics.AnalyticsManager
import app.ui.common.createNetworkTextView
import accessdata.AccessDataAction
import accessdata.InstallationInfoClickData
import accessdata.RatePopupStatus
import app.localization.LocaleHolder
import app.localization.accessingDataTitle
import app.localization.accessingDataVoiceTextTitle
import app.localization.apnLabel
import app.localization.automaticApnText
import app.localization.getApnCopiedMessage
import app.localization.getMultipleApnLink
import app.localization.getMultipleNetworkLink
import app.localization.networkLabel
import app.localization.offText
import app.localization.onLabel
import app.resources.Styleables
import app.localization.Babel2
import app.localization.getDataRoamingTitle

class AccessDataView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Receives the actions the view reports. When it is null, taps still copy the APN and track
     * analytics, but no action is forwarded.
     */
    var onClickAction: ((AccessDataAction) -> Unit)? = null
    /**
     * Receives the localized APN-copied message after a copy from either the APN row or its icon.
     * It fires even when no APN text was found to copy.
     */
    var onShowSuccess: ((String) -> Unit)? = null
    /**
     * The adapter's three callbacks are mapped onto onClickAction, so taps inside pager items
     * reach the host through the same channel as the rows. One instance is reused across bind
     * calls.
     */
    private val adapter: CoverageAdapter = CoverageAdapter(
        onRoamingInfoClicked = { callRoamingSetting() },
        onApnInfoClicked = { callApnSetting() },
        onApnDoneClicked = { callApnSettingDone() }
    )
    /**
     * The lazy delegate defers reading binding until first access, because binding is declared
     * below and is still null while these property initializers run.
     */
    val networkInfoIcon: AppCompatImageView? by lazy { binding?.thirdItem?.icInfoIcon }
    val dataRoamingInfoIcon: AppCompatImageView? by lazy { binding?.secondItem?.icInfoIcon }
    val tvInstallationStepsSecondTitle: AppCompatTextView? by lazy { binding?.titleText }
    /**
     * Inflates into this view with attachToRoot true during construction, and throws
     * IllegalStateException if no inflater service is returned. firstItem, secondItem and
     * thirdItem act as the APN, data-roaming and network rows.
     */
    private var binding: ItemInstallationViewBinding? = ItemInstallationViewBinding.inflate(
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            ?: throw IllegalStateException("Error while getting layoutInflater")) as LayoutInflater,
        this,
        true
    )
    private var analyticsManager: AnalyticsManager? = null
    /**
     * bind overwrites this value. Its method labels every analytics event, and when it or its
     * method is null, no event is tracked.
     */
    private var installationMethod: RatePopupStatus? = RatePopupStatus.QR
    var shouldShowTitles: Boolean = true

    init {
        // No default style or style resource is passed, so only attrs and the theme supply the
        // value. recycle must follow once the value has been read.
        val ta = context.obtainStyledAttributes(attrs, Styleables.AccessDataView, 0, 0)
        shouldShowTitles = ta.getBoolean(Styleables.AccessDataView_shouldShowTitles, true)
        ta.recycle()
    }

    private fun callApnSettingDone() {
        onClickAction?.invoke(AccessDataAction.ACTION_APN_SETTING_DONE)
    }

    private fun callApnSetting() {
        onClickAction?.invoke(AccessDataAction.ACTION_APN_SETTING)
    }

    private fun callRoamingSetting() {
        onClickAction?.invoke(AccessDataAction.ACTION_ROAMING_SETTING)
    }

    /**
     * The section binders run only for a non-null installation, but bindSubtitle always runs, so a
     * null installation still gets the generic title.
     */
    private fun bindInstallation(installation: GardaTix?) {
        installation?.let { bindNetworkSection(it) }
        installation?.let { bindApnSection(it) }
        installation?.let { bindDataRoamingSection(it) }
        installation?.let { bindSteps(it.accessingData) }
        bindSubtitle(installation)
    }

    private fun bindSubtitle(installation: GardaTix?) {
        // Only the DATA_VOICE_TEXT plan type gets the voice-and-text title. Any other type, or a
        // null installation or operator, gets accessingDataTitle.
        if (installation?.operator?.planType == DataServiceType.DATA_VOICE_TEXT) {
            binding?.titleText?.text = LocaleHolder.accessingDataVoiceTextTitle
        } else {
            binding?.titleText?.text = LocaleHolder.accessingDataTitle
        }
    }

    /**
     * Numbers the steps from 1 and joins them with newlines, with no trailing newline. For
     * example, ["Open settings", "Enable data"] becomes "1. Open settings\n2. Enable data". Each
     * element is rendered through string interpolation. A null or empty list hides the subtitle.
     */
    private fun bindSteps(accessDataStepList: List<Any>?) {
        if (!accessDataStepList.isNullOrEmpty()) {
            val sb = StringBuilder()
            accessDataStepList.forEachIndexed { index, value ->
                sb.append("${index + 1}. $value")
                if (index < accessDataStepList.size - 1) sb.append("\n")
            }
            binding?.subtitleText?.text = sb.toString()
        } else {
            binding?.subtitleText?.setGone()
        }
    }

    /**
     * The InstallationInfoClickData tags set here decide what onNetworkInfoClick and onNetworkClick do,
     * so a tag must be set before either listener can fire usefully.
     */
    private fun bindNetworkSection(gardaTix: GardaTix) {
        // Clears any compound drawables on the value text before the branch decides what the row
        // shows.
        binding?.thirdItem?.tvItemValue?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        binding?.thirdItem?.tvItemTitle?.text = LocaleHolder.networkLabel()
        // LOCAL with networks lists each one as its own TextView and tags the row as not
        // multi-region. LOCAL with no networks hides the row and its divider. GLOBAL tags the row
        // with multi-region and the operator id, then shows link text and an icon. A null type
        // sets no tags.
        when (gardaTix.operator.operatorType) {
            PlanRegion.LOCAL -> {
                if (gardaTix.operator.networks.isNotEmpty()) {
                    binding?.thirdItem?.tvItemValue?.setGone()
                    // Clears earlier entries so that binding again does not duplicate network
                    // views.
                    binding?.thirdItem?.lnNetworkValues?.removeAllViews()
                    gardaTix.operator.networks.forEach {
                        binding?.thirdItem?.lnNetworkValues?.addView(it.createNetworkTextView(context))
                    }
                    binding?.thirdItem?.icInfoIcon?.tag = InstallationInfoClickData(false)
                    binding?.thirdItem?.clParent?.tag = InstallationInfoClickData(false)
                } else {
                    binding?.thirdItem?.root?.setGone()
                    binding?.secondDivider?.root?.setGone()
                }
            }
            PlanRegion.GLOBAL -> {
                binding?.thirdItem?.icInfoIcon?.tag = InstallationInfoClickData(true, gardaTix.operator.id)
                binding?.thirdItem?.clParent?.tag = InstallationInfoClickData(true, gardaTix.operator.id)
                binding?.thirdItem?.tvItemValue?.text = LocaleHolder.getMultipleNetworkLink()
                binding?.thirdItem?.icInfoIcon?.setImageDrawable(
                    ContextCompat.getDrawable(context, DrawableIds.multipleLinkIcon)
                )
            }
            null -> null
        }
        // Listeners are set for every operator type. The handlers act only when a matching tag is
        // present on the view.
        binding?.thirdItem?.icInfoIcon?.setOnClickListener { onNetworkInfoClick() }
        binding?.thirdItem?.clParent?.setOnClickListener { onNetworkClick() }
    }

    /**
     * SINGLE shows a copyable APN, AUTO shows the automatic text without an icon, and MULTIPLE
     * shows a link. A null apnType hides the row. Both APN listeners are attached afterwards in
     * every case.
     */
    private fun bindApnSection(gardaTix: GardaTix) {
        binding?.firstItem?.lnNetworkValues?.setGone()
        binding?.firstItem?.tvItemTitle?.text = LocaleHolder.apnLabel()
        gardaTix.operator.let { operator ->
            operator.apnType?.let {
                when (it) {
                    ActivationMode.SINGLE -> {
                        bindSingleSection(gardaTix)
                    }
                    ActivationMode.AUTO -> {
                        bindAutoSection()
                    }
                    ActivationMode.MULTIPLE -> {
                        bindMultipleSection(gardaTix)
                    }
                }
            } ?: binding?.firstItem?.root?.setGone()
        } ?: binding?.firstItem?.root?.setGone()
        // Wires the APN row's icon to onNetworkInfoApnClick and the APN row itself to onApnClick.
        setNetworkInfoClickListener()
        setApnClickListener()
    }

    /**
     * Roaming on shows the on label with a visible info icon. Roaming off shows the off text and
     * hides the icon, so the tooltip listener can only be tapped while roaming is on.
     */
    private fun bindDataRoamingSection(gardaTix: GardaTix) {
        binding?.secondItem?.lnNetworkValues?.setGone()
        binding?.secondItem?.tvItemTitle?.text = Babel2.INSTANCE.getDataRoamingTitle()
        gardaTix.operator.let { operator ->
            operator.dataRoaming.let {
                if (it) {
                    binding?.secondItem?.tvItemValue?.text = LocaleHolder.onLabel()
                    binding?.secondItem?.icInfoIcon?.setVisible()
                } else {
                    binding?.secondItem?.tvItemValue?.text = LocaleHolder.offText()
                    binding?.secondItem?.icInfoIcon?.setGone()
                }
            }
        } ?: binding?.secondItem?.root?.setGone()
        // The tooltip action is forwarded before the analytics event is tracked.
        binding?.secondItem?.icInfoIcon?.setOnClickListener {
            onClickAction?.invoke(AccessDataAction.ACTION_TOOLTIP_DATA_ROAMING)
            trackDataRoamingTooltip()
        }
    }

    /**
     * The icon click opens the multiple-network flow only for a multi-region tag that has a
     * bundleId. Any other InstallationInfoClickData tag shows the network tooltip. Any tag that is not a
     * InstallationInfoClickData does nothing.
     */
    private fun onNetworkInfoClick() {
        val tag = binding?.thirdItem?.icInfoIcon?.tag
        if (tag != null && tag is InstallationInfoClickData) {
            if (tag.isMultiRegion && tag.bundleId != null) {
                onClickAction?.invoke(AccessDataAction.ACTION_MULTIPLE_NETWORK)
                trackMultipleNetwork()
            } else {
                trackNetworkTooltip()
                onClickAction?.invoke(AccessDataAction.ACTION_TOOLTIP_NETWORK)
            }
        }
    }

    /**
     * Mirrors onNetworkInfoClick for the APN icon. A multi-region tag with a bundleId forwards
     * ACTION_MULTIPLE_APN. Any other InstallationInfoClickData tag copies the text currently shown
     * in the APN value under the label "APN"; for a SINGLE APN, that is the apnSingle string.
     */
    private fun onNetworkInfoApnClick() {
        val tag = binding?.firstItem?.icInfoIcon?.tag
        if (tag != null && tag is InstallationInfoClickData) {
            if (tag.isMultiRegion && tag.bundleId != null) {
                onClickAction?.invoke(AccessDataAction.ACTION_MULTIPLE_APN)
                trackApnSetting()
            } else {
                val apn = binding?.firstItem?.tvItemValue?.text?.toString()
                apn?.let {
                    context.copyToClipboard("APN", it)
                }
                onShowSuccess?.invoke(LocaleHolder.getApnCopiedMessage())
                trackApnCopied()
            }
        }
    }

    /**
     * Unlike the icon handler, a row tap ignores tags that are not multi-region, so LOCAL network
     * rows do nothing when the row is tapped.
     */
    private fun onNetworkClick() {
        val tag = binding?.thirdItem?.clParent?.tag
        if (tag != null && tag is InstallationInfoClickData) {
            if (tag.isMultiRegion && tag.bundleId != null) {
                onClickAction?.invoke(AccessDataAction.ACTION_MULTIPLE_NETWORK)
                trackMultipleNetwork()
            }
        }
    }

    /**
     * Uses the same branches as onNetworkInfoApnClick, so tapping the whole APN row behaves like
     * tapping its icon.
     */
    private fun onApnClick() {
        val tag = binding?.firstItem?.clParent?.tag
        if (tag != null && tag is InstallationInfoClickData) {
            if (tag.isMultiRegion && tag.bundleId != null) {
                onClickAction?.invoke(AccessDataAction.ACTION_MULTIPLE_APN)
                trackApnSetting()
            } else {
                val apn = binding?.firstItem?.tvItemValue?.text?.toString()
                apn?.let {
                    context.copyToClipboard("APN", it)
                }
                onShowSuccess?.invoke(LocaleHolder.getApnCopiedMessage())
                trackApnCopied()
            }
        }
    }

    /**
     * Each track helper sends nothing when installationMethod, its method, or analyticsManager is
     * null.
     */
    private fun trackApnSetting() {
        installationMethod?.method?.let {
            analyticsManager?.track(AnalyticsEvent2.CheckApnsTapped(it))
        }
    }

    private fun trackMultipleNetwork() {
        installationMethod?.method?.let {
            analyticsManager?.track(AnalyticsEvent2.CheckNetworksTapped(it))
        }
    }

    private fun trackApnCopied() {
        installationMethod?.method?.let {
            analyticsManager?.track(AnalyticsEvent2.CopyApnTapped(it))
        }
    }

    private fun trackDataRoamingTooltip() {
        installationMethod?.method?.let {
            analyticsManager?.track(AnalyticsEvent2.RoamingInfoTapped(it))
        }
    }

    private fun trackNetworkTooltip() {
        installationMethod?.method?.let {
            analyticsManager?.track(AnalyticsEvent2.NetworkMoreInfoTapped(it))
        }
    }

    /**
     * AUTO sets no tags, so on a first bind, taps on the APN row and icon fail the tag check and
     * do nothing.
     */
    private fun bindAutoSection() {
        binding?.firstItem?.tvItemValue?.text = LocaleHolder.automaticApnText()
        binding?.firstItem?.icInfoIcon?.setGone()
    }

    /**
     * Both tags carry operator.id as the bundleId, which routes clicks to ACTION_MULTIPLE_APN. If
     * that id were null, the handlers would take the copy branch instead.
     */
    private fun bindMultipleSection(gardaTix: GardaTix) {
        binding?.firstItem?.tvItemValue?.text = LocaleHolder.getMultipleApnLink()
        binding?.firstItem?.icInfoIcon?.setImageDrawable(
            ContextCompat.getDrawable(context, DrawableIds.multipleLinkIcon)
        )
        binding?.firstItem?.icInfoIcon?.visibility
        binding?.firstItem?.icInfoIcon?.tag = InstallationInfoClickData(true, gardaTix.operator.id)
        binding?.firstItem?.clParent?.tag = InstallationInfoClickData(true, gardaTix.operator.id)
    }

    /**
     * A null apnSingle hides the whole APN row. The copy icon is loaded with a null theme.
     */
    private fun bindSingleSection(gardaTix: GardaTix) {
        gardaTix.operator.apnSingle?.let {
            binding?.firstItem?.tvItemValue?.text = it
            binding?.firstItem?.icInfoIcon?.setVisible()
            binding?.firstItem?.icInfoIcon?.setImageDrawable(
                context?.resources?.let { resources ->
                    ResourcesCompat.getDrawable(
                        resources,
                        DrawableIds.copyIcon,
                        null
                    )
                }
            )
            binding?.firstItem?.icInfoIcon?.tag = InstallationInfoClickData(false)
            binding?.firstItem?.clParent?.tag = InstallationInfoClickData(false)
        } ?: binding?.firstItem?.root?.setGone()
    }

    private fun setApnClickListener() {
        binding?.firstItem?.clParent?.setOnClickListener {
            onApnClick()
        }
    }

    private fun setNetworkInfoClickListener() {
        binding?.firstItem?.icInfoIcon?.setOnClickListener {
            onNetworkInfoApnClick()
        }
    }

    /**
     * A non-empty list shows the pager and indicator and hands the items to the adapter. The
     * indicator count is then read from adapter.itemCount, after setItems, so it reflects the new
     * list. An empty list hides both views but leaves the adapter's contents as they were.
     */
    fun setItems(items: List<CarrierPrivilege>) {
        if (items.isNotEmpty()) {
            binding?.recyclerView?.setVisible()
            binding?.pageIndicator?.setVisible()
            setCarrierPrivileges(items)
            binding?.pageIndicator?.count = adapter.itemCount
        } else {
            binding?.recyclerView?.setGone()
            binding?.pageIndicator?.setGone()
        }
    }

    /**
     * Updates only the adapter, leaving visibility and the indicator count unchanged. setItems
     * keeps those in step.
     */
    fun setCarrierPrivileges(items: List<CarrierPrivilege>) {
        adapter.setItems(items)
    }

    /**
     * Stores the analytics manager and method before binding, so later taps are tracked with them.
     * It then sets a horizontal LinearLayoutManager, attaches the shared adapter and a page scroll
     * listener, and fills the rows. Items passed to setItems before bind appear once bind attaches
     * the adapter.
     */
    fun bind(
        gardaTix: GardaTix,
        installationMethod: RatePopupStatus? = RatePopupStatus.QR,
        analyticsManager: AnalyticsManager? = null
    ) {
        this.analyticsManager = analyticsManager
        this.installationMethod = installationMethod
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding?.recyclerView?.layoutManager = layoutManager
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.addOnScrollListener(PageScrollListener(layoutManager, this@AccessDataView))
        bindInstallation(gardaTix)
    }

    /**
     * Keeps the page indicator in step with the pager. On each scroll, the selection becomes the
     * first completely visible position. A result of -1, when no item is fully visible (such as
     * mid-swipe), leaves the previous selection. As a nested class, it can read the outer view's
     * private binding.
     */
    class PageScrollListener(
        val manager: LinearLayoutManager,
        val view: AccessDataView
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val firstVisiblePos = manager.findFirstCompletelyVisibleItemPosition()
            if (firstVisiblePos > -1) {
                view.binding?.pageIndicator?.selection = firstVisiblePos
            }
        }
    }
}
