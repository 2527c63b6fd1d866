/*
 * Hosts the installation screen: a pager of install-method pages built from the navigation
 * arguments, a tab row kept in step with the pager, and a toolbar menu with tips, tutorial,
 * feedback and screenshot actions. Setup runs once from onViewCreated, and the arguments must be
 * read before the pager and tab selection, which both depend on them. Tab clicks and pager swipes
 * both end in onPageSelected, which restyles the tabs, records currentTab and updates the sticky
 * button. The screenshot action fills a hidden summary layout, checks storage permission on older
 * Android, then draws it to a bitmap and saves it. The QR share path uses its own layout and
 * shares a cached PNG.
 */
package com.calvania.calralia.ui.mysims.installation

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.freshchat.consumer.sdk.FaqOptions
import com.freshchat.consumer.sdk.Freshchat
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.ApnTypeEnum
import com.calvania.calralia.shared.model.Network
import com.calvania.calralia.shared.model.OperatorTypeEnum
import com.calvania.calralia.shared.model.GardaTix
import com.calvania.calralia.ui.mysims.additional_info.NetworkInfoViewFactory
import com.calvania.calralia.ui.mysims.installation.adapters.InstallationPagerAdapter
import com.calvania.calralia.ui.mysims.installation.direct_install.WellaNixFragment
import com.calvania.calralia.ui.mysims.installation.manual_install.ManualInstallFragment
import com.calvania.calralia.ui.mysims.installation.more_actions.InstallationMoreActionsFragment
import com.calvania.calralia.ui.mysims.installation.more_actions.country_selector.ScreenshotCountrySelectorFragment
import com.calvania.calralia.ui.mysims.installation.qr_install.QRInstallFragment
import com.calvania.calralia.ui.mysims.installation.tips.InstallationTipsFragment
import com.calvania.calralia.util.findNavController
import com.calvania.calralia.util.getBitmap
import com.calvania.calralia.util.saveImage
import com.calvania.calralia.util.showError
import com.calvania.calralia.util.showInfo
import com.calvania.calralia.util.showSucces
import com.calvania.calralia.util.startWebview
import com.calvania.calralia.util.analytics.EventManager
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.event.EventCategory
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.calvania.calralia.view.dialog.CalraliaDialog
import config.CountryOrderConfig
import databinding.FragmentInstallationBinding
import databinding.LayoutInstallationInfoBinding
import dialog.ButtonStyle
import dialog.DialogButton
import dialog.DialogConfig
import dialog.DialogType
import extensions.hide
import extensions.show
import app.callback.setVisible as visible
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject
import localization.LocalizationManager

/**
 * Screen fragment bound to fragment_installation; the generic base supplies binding and the
 * viewModel slot overridden below.
 */
class InstallationFragment :
    Hilt_InstallationFragment<FragmentInstallationBinding, InstallationViewModel>(
        R.layout.fragment_installation
    ) {

    @Inject override lateinit var preferenceStorage: IPreferenceStorage
    @Inject override lateinit var localizationManager: LocalizationManager

    /**
     * Null until readArguments runs, and stays null when the fragment has no arguments bundle;
     * every later use falls back through safe calls.
     */
    private var args: InstallationArgs? = null
    /**
     * Readable from outside but changed only here; holds "tab_direct", "tab_qr" or "tab_manual",
     * or "" before any tab has been selected.
     */
    var currentTab: String = ""
        private set

    /**
     * Overwritten from the arguments' tabId in selectTabFromArguments; only 2001, 2002 and 2003
     * map to a tab.
     */
    private var selectedTabId: Int = 2000
    override val viewModel: InstallationViewModel by viewModels()

    /**
     * Order matters: args feed the pager, the tab buttons, the initial tab and the installed
     * check, so readArguments must come first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        navigateBackIfNotLoggedIn()
        setupViewPager()
        setupToolbarListeners()
        selectTabFromArguments()
        trackScreenViewed()
        handleInstalledState()
    }

    private fun readArguments() {
        args = arguments?.let { InstallationArgs.fromBundle(it) }
    }

    private fun navigateBackIfNotLoggedIn() {
        // Nothing returns early here, so the remaining setup in onViewCreated still runs after V()
        // when the login flag is false.
        if (!preferenceStorage.isLoggedIn()) {
            findNavController().V()
        }
    }

    private fun setupViewPager() = with(binding) {
        setLocalizationManager(this@InstallationFragment.localizationManager)

        // The registered callback forwards each reported position to onPageSelected, the same
        // method selectTab calls after a tab click.
        viewPager.h(object : ViewPager2.OnPageChangeCallback() {
            override fun c(i2: Int) {
                super.c(i2)
                this@InstallationFragment.onPageSelected(i2)
            }
        })

        // With no gardaTix the pager has no adapter, and later casts of the adapter assume
        // one has been set.
        val isDirectVisible = viewModel.isWellaNixAvailable(args?.gardaTix)
        setupPagerAdapter(isDirectVisible)
        setupTabButtons()
        setupFooterClick()
    }

    /**
     * Pages are added as direct (optional), QR, manual. With direct available the indexes are 0,
     * 1, 2; without it QR is 0 and manual is 1, so tab positions must be looked up, not
     * hard-coded.
     */
    private fun setupPagerAdapter(isDirectVisible: Boolean) = with(binding) {
        val list = arrayListOf<Fragment>()
        val gardaTix = args?.gardaTix

        if (gardaTix == null) {
            viewPager.adapter = null
        } else {
            // DIRECT INSTALL
            if (isDirectVisible) {
                list.add(WellaNixFragment.newInstance(gardaTix))
            }

            // QR
            list.add(QRInstallFragment.newInstance(gardaTix))

            // MANUAL
            list.add(ManualInstallFragment.newInstance(gardaTix))

            viewPager.adapter = InstallationPagerAdapter(
                this@InstallationFragment,
                gardaTix,
                list
            )
        }
    }

    private fun setupTabButtons() = with(binding) {
        // Availability is asked again here rather than passed in, so the tab row and the pager
        // agree only while isWellaNixAvailable returns the same answer for the same gardaTix.
        val isDirectVisible = viewModel.isWellaNixAvailable(args?.gardaTix)
        if (isDirectVisible) cvTabDirect.show() else cvTabDirect.hide()

        // Only the direct tab also sends an analytics event on click.
        cvTabDirect.setOnClickListener {
            selectTab("tab_direct")
            trackWellaNixTapped()
        }
        cvTabManual.setOnClickListener { selectTab("tab_manual") }
        cvTabQr.setOnClickListener { selectTab("tab_qr") }
    }

    /**
     * Ignores a repeat click on the current tab and does nothing while the pager has no
     * InstallationPagerAdapter, which is the case when there is no gardaTix.
     */
    private fun selectTab(tab: String) {
        if (currentTab == tab) return
        if (binding.viewPager.adapter !is InstallationPagerAdapter) return
        currentTab = tab

        // Each tab finds its page by fragment type; indexOfFirst gives -1 when that type is not in
        // the list, for example tab_direct when the direct page was left out.
        val index = when (tab) {
            "tab_direct" -> {
                val adapter = binding.viewPager.adapter as InstallationPagerAdapter
                adapter.fragments.indexOfFirst { it is WellaNixFragment }
            }

            "tab_qr" -> {
                val adapter = binding.viewPager.adapter as InstallationPagerAdapter
                adapter.fragments.indexOfFirst { it is QRInstallFragment }
            }

            "tab_manual" -> {
                val adapter = binding.viewPager.adapter as InstallationPagerAdapter
                adapter.fragments.indexOfFirst { it is ManualInstallFragment }
            }

            else -> 0
        }

        binding.viewPager.setCurrentItem(index, true)
        // Called directly as well as through the pager callback, so the tab styling and sticky
        // button update at once.
        onPageSelected(index)
    }

    private fun selectTabFromArguments() {
        val args = args ?: return
        selectedTabId = args.tabId

        // Any other tabId leaves the pager on its first page without a tab selection.
        when (selectedTabId) {
            2003 -> selectTab("tab_direct")
            2002 -> selectTab("tab_manual")
            2001 -> selectTab("tab_qr")
        }
    }

    /**
     * Clears all three tab styles first, then highlights only the tab whose fragment type sits at
     * position; a position with none of those types leaves all tabs unselected.
     */
    private fun onPageSelected(position: Int) {
        resetTabButtons()

        val adapter = binding.viewPager.adapter as InstallationPagerAdapter
        val fragment = adapter.getFragmentAt(position)

        when {
            fragment is WellaNixFragment -> {
                binding.cvTabDirect.applySelectedStyle()
                currentTab = "tab_direct"
                updateStickyButton(true)
            }
            fragment is QRInstallFragment -> {
                binding.cvTabQr.applySelectedStyle()
                currentTab = "tab_qr"
                updateStickyButton(false)
            }
            fragment is ManualInstallFragment -> {
                binding.cvTabManual.applySelectedStyle()
                currentTab = "tab_manual"
                updateStickyButton(false)
            }
        }
    }

    private fun resetTabButtons() = with(binding) {
        cvTabQr.applyUnselectedStyle()
        cvTabDirect.applyUnselectedStyle()
        cvTabManual.applyUnselectedStyle()
    }

    /**
     * Lets the first updateStickyButton call skip the footer reset, so the footer is not hidden on
     * initial layout.
     */
    private var isFirstLayout = true

    /**
     * The sticky button is made visible only when show is true and canShowSticky is false;
     * otherwise it is hidden. Only the direct page passes show = true.
     */
    private fun updateStickyButton(show: Boolean) {
        with(binding) {
            val wasHidden = btSticky.visibility == View.INVISIBLE

            if (show && !canShowSticky) {
                btSticky.visible()
            } else {
                btSticky.hide()
            }

            if (isFirstLayout) {
                isFirstLayout = false
                return
            }

            val nowVisible = btSticky.visibility != View.INVISIBLE
            // True when the INVISIBLE state differs before and after: e.g. hidden then visible
            // gives true != false. In that case the footer is faded to 0 and stops taking clicks.
            if (wasHidden != !nowVisible) {
                footerConstraint.root.alpha = 0f
                footerConstraint.root.isClickable = false
            }
        }
    }

    private fun setupFooterClick() = with(binding) {
        // The footer opens the FAQ screen only when the country config enables FAQ, and only while
        // the fragment is attached to an activity.
        footerConstraint.root.setOnClickListener {
            if (CountryOrderConfig.isFaqEnabled()) {
                val options = FaqOptions()
                    .showFaqCategoriesAsGrid(true)
                    .showContactUsOnAppBar(false)
                    .showContactUsOnFaqScreens(true)
                    .showContactUsOnFaqNotHelpful(true)

                activity?.let { ctx ->
                    Freshchat.showFAQs(ctx, options)
                }
            }
        }
    }

    /**
     * Set from outside through setCanShowSticky; read only by updateStickyButton, so a change
     * takes effect on the next page selection.
     */
    private var canShowSticky = false
    fun setCanShowSticky(canShow: Boolean) {
        this.canShowSticky = canShow
    }

    override fun showLoading() {
        binding.loadingView.startLoading()
    }

    override fun hideLoading() {
        binding.loadingView.stopLoading()
    }

    private fun setupToolbarListeners() = with(binding) {
        toolbar.setNavigationOnClickListener {
            findNavController().V()
        }

        ivInfo.setOnClickListener {
            showMoreActions()
        }
    }

    /**
     * A fresh EventManager is built for each event here and in the other tracking methods; the
     * menu's callback routes the chosen action to handleMoreAction.
     */
    private fun showMoreActions() {
        val eventManager = EventManager()
        eventManager.sendEvent(EventCategory(EventName.installation_more_tapped))
        InstallationMoreActionsFragment.newInstance(
            onActionClicked = { action -> handleMoreAction(action) }
        ).show(childFragmentManager, "")
    }

    private fun handleMoreAction(action: InstallationMoreActionsFragment.MoreAction) = with(binding) {
        when (action) {
            InstallationMoreActionsFragment.MoreAction.ACTION_TIPS -> showInstallationTips()
            // Sets the view model's flag to true; what the tutorial does with it is handled by its
            // observers.
            InstallationMoreActionsFragment.MoreAction.ACTION_TUTORIAL -> viewModel.getWellaNixEnabled().setValue(true)
            InstallationMoreActionsFragment.MoreAction.ACTION_SCREENSHOT -> {
                val eventManager = EventManager()
                eventManager.sendEvent(EventCategory(EventName.installation_save_screenshot_tapped))

                // The summary is filled before branching, so the country selector below only has
                // to overwrite the APN value and network list.
                fillScreenshotInfo(args?.gardaTix)

                // Goes straight to the capture only when the operator is not GLOBAL and its APN
                // type is not MULTIPLE; e.g. a GLOBAL operator with a single APN still goes
                // through the country selector.
                if (args?.gardaTix?.operator?.type != OperatorTypeEnum.GLOBAL.type &&
                    args?.gardaTix?.operator?.apnType != ApnTypeEnum.MULTIPLE.type
                ) {
                    startScreenshotFlow()
                } else {
                    showSupportedCountries()
                }
            }

            InstallationMoreActionsFragment.MoreAction.ACTION_FEEDBACK -> startWebview(this@InstallationFragment, "", "")
        }
    }

    /**
     * Does nothing when gardaTix or its operator is null, in which case no screenshot is taken at
     * all.
     */
    private fun showSupportedCountries() = args?.gardaTix?.let { gardaTix ->
        gardaTix.operator?.let { operator ->
            val eventManager = EventManager()
            eventManager.sendEvent(EventCategory(EventName.installation_supported_countries_viewed))
            // The dismiss callback gets a pair: first is written as the APN value, second's
            // networks replace the network list, then capture starts.
            ScreenshotCountrySelectorFragment.newInstance(
                operator = operator,
                onDismissClick = { apn ->
                    setApnText(apn?.first)
                    fillNetworkList(apn?.second?.networks)
                    startScreenshotFlow()
                }
            ).show(childFragmentManager, null)
        }
    }

    private fun showInstallationTips() {
        val dialog = InstallationTipsFragment.newInstance(
            true,
            false,
            onDismissClick = { }
        )

        dialog.show(childFragmentManager, null)
    }
    /**
     * Cancel has no click handler; the primary button sends the user to this app's system settings
     * page to grant storage access.
     */
    private fun showStoragePermissionDialog() = CalraliaDialog.newInstance(
        DialogConfig(
            type = DialogType.doubleAction,
            title = localizationManager.getString("components.storage.permission.title-android"),
            secondaryButton = DialogButton(
                text = localizationManager.getString("global.cancel"),
                style = ButtonStyle.SECONDARY
            ),
            primaryButton = DialogButton(
                text = localizationManager.getString("components.storage.permission.positive-button"),
                style = ButtonStyle.SECONDARY,
                onClick = { openAppSettings() }
            )
        )
    ).show(childFragmentManager, null)

    private fun handleInstalledState() {
        // A null gardaTix or null flag counts as not installed.
        val isInstalled = args?.gardaTix?.isInstalled == true
        if (isInstalled) {
            viewModel.notifyFinished()
        }
    }

    private fun openAppSettings() = with(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)) {
        // The package name is a fixed literal rather than read from the context.
        data = Uri.fromParts("package", "com.calvania.calralia", null)
        startActivity(this)
    }

    /**
     * Registered as a property initializer, which meets the rule that launchers be registered
     * before the fragment is started. A denial shows the settings dialog only when no rationale
     * should be shown, i.e. the user has blocked further prompts.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            captureAndSaveScreenshot()
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showStoragePermissionDialog()
            }
        }
    }

    private fun requestStoragePermission() = permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Above API 28 the capture runs with no permission check. On older versions it runs at once
     * when permission is held, otherwise after the permission result. hideLoading here runs before
     * the delayed capture, which hides the loader again when it finishes.
     */
    private fun startScreenshotFlow() {
        showLoading()

        when {
            Build.VERSION.SDK_INT > Build.VERSION_CODES.P -> captureAndSaveScreenshot()
            hasWriteStoragePermission() -> captureAndSaveScreenshot()
            else -> requestStoragePermission()
        }

        hideLoading()
    }

    /**
     * With no context the let yields null, which never equals PERMISSION_GRANTED, so the result is
     * false.
     */
    private fun hasWriteStoragePermission() = context?.let {
        androidx.core.content.a_2.a(it, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    } == PackageManager.PERMISSION_GRANTED

    private fun captureAndSaveScreenshot() {
        // The capture is posted 100 ms later on the view's queue, so it runs after the current
        // code returns and after the summary fields filled above have been applied.
        binding.layoutScreenshot.root.postDelayed({
            // Capture screenshot
            getBitmap(binding.layoutScreenshot.scRoot, binding.layoutScreenshot.scRoot)?.takeIf { saveBitmapToCache(it) != null }?.let { bitmap ->
                saveImage(
                    bitmap = bitmap,
                    context = requireContext(),
                    fileName = localizationManager.getString("components.apn.screenshot.saved-file-name").replace("{operatorName}", args?.gardaTix?.operator?.title ?: ""),
                    onImageSaved = { isSaved ->
                        when {
                            isSaved -> {
                                val eventManager = EventManager()
                                eventManager.sendEvent(EventCategory(EventName.installation_screenshot_saved))
                                showSucces(this, localizationManager.getString("messages.success.screenshot-saved-android"))
                            }
                            else -> {
                                showError(this, localizationManager.getString("messages.error.screenshot-failed-to-save"))
                            }
                        }
                    }
                )
            }

            hideLoading()
        }, 100)
    }

    /**
     * Returns null when writing fails with an IOException, and callers treat null as "do not
     * continue".
     */
    private fun saveBitmapToCache(bitmap: Bitmap): Uri? {
        // Every capture writes the same images/calralia.png in the cache, overwriting the previous
        // file.
        val imagesFolder = File(activity?.cacheDir, "images")
        var uri: Uri? = null
        try {
            imagesFolder.mkdirs()
            val file = File(imagesFolder, "calralia.png")
            val stream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream)
            stream.flush()
            stream.close()
            // The URI comes from the FileProvider whose authority is read from resources, so it
            // must match the provider declared for the app.
            uri = FileProvider.getUriForFile(requireContext(), resources.getString(R.string.calralia_file_provider_authority), file)

        } catch (e: IOException) {
            Log.d("TAG", "IOException while trying to write file for sharing: " + e.message)
        }
        return uri
    }

    private fun fillScreenshotInfo(gardaTix: GardaTix?) {
        fillNetworkSection(gardaTix)
        fillApnSection(gardaTix)
        fillDataRoamingSection(gardaTix)
        fillAccessingDataList(gardaTix?.accessingData)
    }

    /**
     * Hides the view for null or empty input; otherwise numbers the lines, e.g. ["a", "b"] becomes
     * "1. a\n2. b" with no trailing newline.
     */
    private fun fillAccessingDataList(accessingData: List<String>?) = binding.layoutScreenshot.installationView.tvNetworkMessages.run {
        if (accessingData.isNullOrEmpty()) {
            hide()
        } else {
            var index = 0
            text = buildString {
                for (item in accessingData) {
                    index++
                    append("$index.")
                    append(" ")
                    append(item)
                    if (index < accessingData.size) append("\n")
                }
            }
        }
    }

    /**
     * SINGLE shows operator.apnSingle or hides the section when it is null; AUTO shows the
     * localized automatic text; MULTIPLE leaves the value for the country selector to fill; any
     * other type hides the section.
     */
    private fun fillApnSection(gardaTix: GardaTix?) {
        binding.layoutScreenshot.installationView.clApnView.run {
            lnNetworkValues.hide()
            icInfoIcon.hide()
            tvItemTitle.text = localizationManager.getString("global.apn")
            val operator = gardaTix?.operator
            val apnType = operator?.apnType

            if (operator == null || apnType == null) {
                getRoot().hide()
                return
            }

            when {
                apnType == ApnTypeEnum.SINGLE.type -> operator.apnSingle?.let { setApnText(it) } ?: getRoot().hide()
                apnType == ApnTypeEnum.AUTO.type -> tvItemValue.text = localizationManager.getString("global.automatic-apn")
                apnType == ApnTypeEnum.MULTIPLE.type -> {}
                else -> getRoot().hide()
            }
        }
    }

    /**
     * true shows "global.on", false shows "global.off", and a null operator or flag hides the
     * whole row.
     */
    private fun fillDataRoamingSection(gardaTix: GardaTix?) = binding.layoutScreenshot.installationView.clDataRoamingView.run {
        lnNetworkValues.hide()
        icInfoIcon.hide()
        tvItemTitle.text = localizationManager.getString("global.data-roaming")

        gardaTix?.operator?.dataRoaming?.let { tvItemValue.text = localizationManager.getString(if (it) "global.on" else "global.off") } ?: getRoot().hide()
    }

    /**
     * Clears any compound drawables on the value before filling. LOCAL operators list their
     * networks or, with none, hide both the section and its divider; GLOBAL and other types are
     * left untouched here.
     */
    private fun fillNetworkSection(gardaTix: GardaTix?) = binding.layoutScreenshot.installationView.clNetworkView.run {
        tvItemValue.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        tvItemTitle.text = localizationManager.getString("global.network")
        icInfoIcon.hide()
        val operator = gardaTix?.operator
        when (operator?.type) {
            OperatorTypeEnum.LOCAL.type -> {
                if (!operator?.networks.isNullOrEmpty()) {
                    fillNetworkList(operator?.networks)
                } else {
                    getRoot().hide()
                    binding.layoutScreenshot.installationView.dividerNetworkView.hide()
                }
            }
            OperatorTypeEnum.GLOBAL.type -> {}
        }
    }

    /**
     * Replaces the value text with one view per network, clearing earlier views first; a null list
     * leaves the container empty.
     */
    private fun fillNetworkList(networks: List<Network>?) = binding.layoutScreenshot.installationView.clNetworkView.run {
        tvItemValue.hide()
        lnNetworkValues.removeAllViews()
        networks?.forEach { n ->
            val view = NetworkInfoViewFactory().createView(n, requireContext())
            lnNetworkValues.addView(view)
        }
    }

    private fun setApnText(apnText: String?) {
        with(binding.layoutScreenshot) {
            installationView.clApnView.tvItemValue.text = apnText
        }
    }

    /**
     * Draws the view at its current size; the view must be laid out, since a zero width or height
     * makes createBitmap throw.
     */
    fun captureView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * The read-URI grant lets the receiving app open the FileProvider URI for the cached PNG.
     */
    private fun shareImageUri(uri: Uri) = Intent(Intent.ACTION_SEND).apply {
        putExtra(Intent.EXTRA_STREAM, uri)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        type = "image/png"
    }.run {
        startActivity(this)
    }

    /**
     * A null drawable is ignored; otherwise setting it is posted to the image view's queue instead
     * of done in place.
     */
    fun setQrImage(drawable: Drawable?) {
        drawable?.let { bitmap ->
            binding.layoutShareQr.ivQrCode.post {
                setQrImageDrawable(bitmap)
            }
        }
    }


    private fun setQrImageDrawable(drawable: Drawable) {

        binding.layoutShareQr.ivQrCode.setImageDrawable(drawable)
    }

    /**
     * Passes gardaTix to the layout binding, then sets the operator title and the confirmation
     * code row. A null or empty code hides the row; when gardaTix or its operator is null the row
     * is left as it was.
     */
    fun bindInstallation(gardaTix: GardaTix?) {
        with(binding.layoutShareQr){
            setGardaTix(gardaTix)
            gardaTix?.let { gardaTix ->
                gardaTix.operator?.let { operator ->
                    operator.title?.let { tvOperatorTitle.text = it }
                    gardaTix.confirmationCode?.let { code ->
                        if (code.isEmpty()) lnConfirmationCode.hide()
                        else {
                            // The code text is filled on a posted run while the row is shown at
                            // once.
                            tvConfirmationCodeTitle.post {
                                fillConfirmationCode(this, gardaTix)
                            }

                            lnConfirmationCode.show()
                        }
                    } ?: lnConfirmationCode.hide()
                }
            }
        }
    }

    /**
     * Builds the title as the localized label plus ": ", with the raw code in the second view.
     */
    private fun fillConfirmationCode(binding: LayoutInstallationInfoBinding, gardaTix: GardaTix) = with(binding) {
        tvConfirmationCodeTitle.text = localizationManager.getString("global.confirmation-code") + ": "
        tvConfirmationCode.text = gardaTix.confirmationCode
    }

    private fun trackWellaNixTapped() {
        val eventManager = EventManager()
        eventManager.sendEvent(EventCategory(EventName.direct_install_tapped, Bundle()))
    }

    private fun trackScreenViewed() {
        val eventManager = EventManager()
        eventManager.sendEvent(EventCategory(EventName.installation_screen_viewed))
    }

    /**
     * Both directions animate alpha over 200 ms after a 25 ms delay, while clickability changes at
     * once rather than at the end of the animation.
     */
    fun setOverlayVisible(visible: Boolean) {
        if (visible) {
            binding.footerConstraint.root.animate().alpha(1f).setDuration(200).setStartDelay(25)
            binding.footerConstraint.root.isClickable = true
        } else {
            binding.footerConstraint.root.animate().alpha(0f).setDuration(200).setStartDelay(25)
            binding.footerConstraint.root.isClickable = false
        }
    }

    /**
     * Sharing needs both the QR image and the operator image set; otherwise an info message asks
     * the user to wait and the loader is hidden.
     */
    fun shareQrCode() {
        showLoading()
        // Check if QR code image is set
        if (binding.layoutShareQr.ivQrCode.drawable != null && binding.layoutShareQr.ivOperatorImage.drawable != null) {
            // Waits 500 ms before capturing the share layout; the loader stays up until
            // shareCapturedView hides it.
            binding.layoutShareQr.root.postDelayed(
                {
                    shareCapturedView(binding.layoutShareQr.root)
                },
                (500).toLong()
            )
        } else {
            // Show info message if QR code image not set
            showInfo(this, localizationManager.getString("messages.info.qr-share-wait"))
            hideLoading()
        }

    }

    private fun shareCapturedView(capturedView: View) {
        // If the cache write fails no share intent is started, but the loader is still hidden.
        captureView(capturedView)?.let { saveBitmapToCache(it)?.let(::shareImageUri) }

        hideLoading()
    }
}
