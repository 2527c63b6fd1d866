/*
 * Shows the detail screen for one eSIM: a header with its phone number, a data-usage card, its
 * owned and buyable packages, and actions to rename, archive, restore, delete or activate it. The
 * SimItem comes from the navigation arguments or, failing that, from the activity intent.
 * bindSimItem pushes it into the views, while coroutines on MySimViewModel fetch detail, usage and
 * package lists. Confirmation dialogs start the actions through the view model, and LiveData
 * observers record each result in simResult. Every exit goes through navigateBack, which hands
 * simResult to the previous back-stack entry. simItem, packages, simResult and label are shared by
 * these paths.
 */
package com.calvania.calralia.ui.mysims

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ScaleDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.freshchat.consumer.sdk.Freshchat
import com.calvania.calralia.HomeActivity
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.ActivatePackageRequest
import com.calvania.calralia.shared.model.EventObserver
import com.calvania.calralia.shared.model.Operator
import com.calvania.calralia.shared.model.Package
import com.calvania.calralia.shared.model.Packages
import com.calvania.calralia.shared.model.Phones
import com.calvania.calralia.shared.model.Resource
import com.calvania.calralia.shared.model.GardaTix
import com.calvania.calralia.shared.model.SimItem
import com.calvania.calralia.shared.model.SimResult
import com.calvania.calralia.shared.model.Status
import com.calvania.calralia.ui.mysims.additional_info.AdditionalInformationFragment
import com.calvania.calralia.ui.mysims.additional_info.NetworkInfoViewFactory
import com.calvania.calralia.ui.mysims.installation.tips.InstallationTipsFragment
import com.calvania.calralia.ui.store.ShowRegionalCountryFragment
import com.calvania.calralia.util.BindingAdapters
import com.calvania.calralia.util.analytics.EventManager
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.clearDecorations
import com.calvania.calralia.util.displayData
import com.calvania.calralia.util.displayHumanReadableData
import com.calvania.calralia.util.event.EventCategory
import com.calvania.calralia.util.events.CalraliaEvents
import com.calvania.calralia.util.events.IAnalyticsType
import com.calvania.calralia.util.findNavController
import com.calvania.calralia.util.isCorrectDestination
import com.calvania.calralia.util.observeEvent
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.calvania.calralia.util.showError
import com.calvania.calralia.util.showSucces
import com.calvania.calralia.util.spaceDivider
import com.calvania.calralia.util.toSimItemMapper
import com.calvania.calralia.util.utils.OtherUtils
import com.calvania.calralia.view.dialog.CalraliaDialog
import config.CountryOrderConfig
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentSimDetailBinding
import dialog.ButtonStyle
import dialog.DialogButton
import dialog.DialogConfig
import dialog.DialogType
import dialog.TextFieldInput
import field.FieldId
import javax.inject.Inject
import kotlinx.coroutines.launch
import localization.LocalizationManager
import com.calralia.designsystem.inputviews.rules.ValidationRule
import views.gone
import views.visible

@AndroidEntryPoint
class BriveDexFragment : Hilt_BriveDexFragment(), EsimActionsSheetFragment.EsimActionListener {

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    @Inject
    lateinit var analyticsManager: IAnalyticsType
    /**
     * Assigned in onCreateView. Every view helper below reads it, including runnables posted to
     * its views, so none of them may run before the view exists.
     */
    private lateinit var binding: FragmentSimDetailBinding
    /**
     * Assigned only when an arguments bundle is present. handleArguments reads it with no guard,
     * so the fragment must be created with arguments.
     */
    private lateinit var args: BriveDexFragmentArgs
    /**
     * The last owned-package list delivered by handleMyPackages. packageCount,
     * getRemainingDataText and the history sheet all read it, and it stays null until the first
     * successful load.
     */
    private var packages: List<Packages>? = null
    /**
     * The eSIM on screen. bindSimItem sets it, and the rename, archive, restore and usage paths
     * change it in place.
     */
    private var simItem: SimItem? = null
    private val viewModel: MySimViewModel by viewModels()
    /**
     * Collects the outcome of every action taken on this screen. Each observer sets flags on it,
     * and navigateBack passes the whole object to the caller on exit.
     */
    private var simResult = SimResult()
    /**
     * Built on first access and then cached by lazy. If the fragment has no activity at that
     * moment it stays null, and the status bar styling is skipped from then on.
     */
    private val windowInsetsController: WindowInsetsControllerCompat? by lazy {
        activity?.window?.let {
            WindowInsetsControllerCompat(it, it.decorView)
        }
    }
    /**
     * Holds the name typed in the rename dialog until the server replies, so observeRename can
     * copy it into simItem and simResult on success.
     */
    var label = ""

    //region Lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Parses the Safe Args bundle. Without a bundle, args stays unassigned.
        arguments?.let { args = BriveDexFragmentArgs.fromBundle(it) }
        // Inflated with attachToRoot false because the fragment manager adds the returned root to
        // the container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sim_detail, container, false)
        // The layout's binding expressions look up texts through this manager, so it is set before
        // the root is returned.
        binding.setLocalizationManager(localizationManager)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // On every resume the current item is rebound without the first-load flag. This refreshes
        // the header and usage views but does not reload packages or resize the layout.
        simItem?.let { bindSimItem(it) }
        // The generic loading, error and success events are wired here, so they are registered
        // again on each resume.
        initObservers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Picks the horizontal or radial usage card before any usage data is bound.
        setupDataUsageView()
        setupClickListeners()
        // Must run before handleMySimBehavior. bindSimItem sets simItem synchronously, and the
        // behaviour handling reads simItem.id.
        handleArguments()
        // All five result observers are bound to viewLifecycleOwner, so they are removed together
        // with the view.
        observeDelete()
        observeArchive()
        observeRestore()
        observeRename()
        observeActivation()
        // The cast is nullable. The host must therefore be a HomeActivity or null, otherwise the
        // cast throws.
        setHomeActivityVisibility()
        handleMySimBehavior()
        trackScreenViewed()
    }

    private fun observeActivation() {
        viewModel.activatePackageResult.observe(
            viewLifecycleOwner,
            EventObserver {
                // The success message comes from the response body. The package list is then
                // reloaded, and that reload clears the loading indicator.
                if (it.status == Status.SUCCESS) {
                    showSucces(it.data?.message)
                    simResult.isActivated = true
                    reloadPackages(simItem?.id)
                } else if (it.status == Status.ERROR) {
                    hideLoading()
                    showError(it.message)
                    // This error code also triggers a reload, so the list shows the server's state
                    // even though the error is displayed. Any other code only shows the message.
                    when (it.code) {
                        "sim.activate.activated" ->
                            reloadPackages(simItem?.id)
                    }
                } else if (it.status == Status.LOADING) {
                    showLoading()
                }
            })
    }

    private fun observeRename() {
        viewModel.renameSimResult.observe(
            viewLifecycleOwner,
            EventObserver {
                // Uses the label stored when the dialog was confirmed. The binding is set again so
                // the header shows the new name, and simResult records both id and label for the
                // caller.
                if (it.status == Status.SUCCESS) {
                    simResult.isCompleted = true
                    simItem?.label = label
                    binding.setSimItem(simItem)
                    simResult.simID = simItem?.id
                    simResult.label = label
                    simResult.isRenamed = true
                    hideLoading()
                    showSucces(localizationManager.f("messages.success.esim-renamed"))
                    trackRenamed()
                } else if (it.status == Status.ERROR) {
                    hideLoading()
                    showError(it.message)
                } else if (it.status == Status.LOADING) {
                    showLoading()
                }
            })
    }

    private fun observeArchive() {
        viewModel.archiveSimResult.observe(
            viewLifecycleOwner,
            EventObserver {
                // isArchived and isUnarchived are always set opposite each other, so a later
                // restore in the same visit overwrites them. The flag on simItem decides what
                // showSimActionsSheet passes to the sheet next time.
                if (it.status == Status.SUCCESS) {
                    simResult.isCompleted = true
                    simResult.isArchived = true
                    simResult.isUnarchived = false
                    simItem?.isArchived = true
                    hideLoading()
                    showSucces(localizationManager.f("messages.success.esim-archived"))
                    trackArchived()
                } else if (it.status == Status.ERROR) {
                    hideLoading()
                    showError(it.message)
                } else if (it.status == Status.LOADING) {
                    showLoading()
                }
            })
    }

    private fun observeDelete() {
        viewModel.dorriVoResult.observe(
            viewLifecycleOwner,
            EventObserver {
                // Loading is not hidden on success because the screen leaves at once. isDeleted,
                // the id and a localized message travel back to the previous screen in simResult.
                if (it.status == Status.SUCCESS) {
                    trackDeleted()
                    simResult.isCompleted = true
                    simResult.isDeleted = true
                    simResult.simID = simItem?.id
                    simResult.message = localizationManager.f("messages.success.esim-deleted")
                    navigateBack()
                } else if (it.status == Status.ERROR) {
                    hideLoading()
                    showError(it.message)
                } else if (it.status == Status.LOADING) {
                    showLoading()
                }
            })
    }

    private fun observeRestore() {
        viewModel.unarchiveSimResult.observe(
            viewLifecycleOwner,
            EventObserver {
                // Mirrors the archive observer with the flags swapped, so simResult always carries
                // only the latest of the two actions.
                if (it.status == Status.SUCCESS) {
                    simResult.isCompleted = true
                    simResult.isUnarchived = true
                    simResult.isArchived = false
                    simItem?.isArchived = false
                    hideLoading()
                    showSucces(localizationManager.f("messages.success.esim-restored"))
                    trackRestored()
                } else if (it.status == Status.ERROR) {
                    hideLoading()
                    showError(it.message)
                } else if (it.status == Status.LOADING) {
                    showLoading()
                }
            })
    }

    private fun initObservers() {
        // View-model events not tied to one action end up in the shared loading indicator and the
        // message helpers.
        observeEvent(viewModel.showLoadingEvent) {
            showLoading()
        }
        observeEvent(viewModel.hideLoadingEvent) {
            hideLoading()
        }
        observeEvent(viewModel.errorEvent) {
            showError(it)
        }
        observeEvent(viewModel.successEvent) {
            showSucces(it)
        }
    }

    /**
     * The codes come from EsimActionsSheetFragment. A code not listed here is ignored.
     */
    override fun onEsimAction(actionType: Int) {
        when (actionType) {
            3430 -> showRenameDialog()
            3431 -> showArchiveDialog()
            3432 -> showRestoreDialog()
            3433 -> showDeleteDialog()
        }
    }

    private fun setHomeActivityVisibility() {
        (activity as HomeActivity?)?.setBottomNavigationVisibility(false)
    }
    //endregion

    //region Private methods
    /**
     * Handles navigation back to the previous screen with the SimResult data
     */
    private fun navigateBack() {
        // The result is written before popping. After popBackStack, previousBackStackEntry no
        // longer points at the caller. The key must match the one the caller reads.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            "sim_result_data", simResult
        )
        findNavController().popBackStack()
    }

    /**
     * Handles the arguments passed to the fragment.
     * If a SimItem is found, it binds the SimItem and retrieves usage data if necessary.
     * Otherwise it looks for a SimItem in the Intent.
     */
    private fun handleArguments() {
        // Falls back to the Intent when there is no SimItem, or when its usage is missing and it has no id.
        args.simItem?.let { sim ->
            bindSimItem(sim, true)
            if (args.simItem?.usage == null) {
                args.simItem?.id?.let { getUsageData(it) }
            } else {
                // When usage already arrived with the arguments it is logged at once. Otherwise
                // getUsageData logs it after the fetch.
                logDataUsage(args.simItem)
            }
        } ?: handleSimItemFromIntent()
    }

    private fun trackScreenViewed() {
        // Screen views go through the injected analytics manager, while the track helpers below
        // use their own EventManager.
        analyticsManager.log(CalraliaEvents.EsimdetailScreenViewed)
    }

    /**
     * isFirstLoad is true only from handleArguments and getBriveDex. Resume and usage refreshes
     * pass false, so packages are not fetched again and sizes are not recomputed. A null item
     * changes nothing.
     */
    private fun bindSimItem(simItem: SimItem?, isFirstLoad: Boolean = false) {
        if (simItem != null) {
            this.simItem = simItem
            binding.setSimItem(this.simItem)
            // simResult.sim refers to the same SimItem instance, so later in-place changes to
            // simItem are visible through it.
            simResult.sim = this.simItem
            setupPhoneNumber(this.simItem)
            updateUsage(this.simItem)
            if (isFirstLoad) {
                setupSimContent(this.simItem)
                setupCtaButtonWidths()
                postAdjustBottomMargin()
                setSimImage(this.simItem?.operator)
            }
            // Example: an operator with style LIGHT gives false, which means light status-bar
            // icons. Any other style, or no operator, gives true, which means dark icons.
            windowInsetsController?.isAppearanceLightStatusBars =
                simItem.operator?.style() != Operator.OperatorStyle.LIGHT
        }
    }

    /**
     * Handles the SimItem passed through the Intent if the activity is launched from another activity.
     * If the intent contains the SimItem, binds it to the view and loads the sim detail.
     */
    private fun handleSimItemFromIntent() {
        // Used only when the navigation arguments carried no SimItem, or carried one without usage
        // and without an id.
        if (requireActivity().intent?.hasExtra("simItem") == true) {
            val simItem = requireActivity().intent.getParcelableExtra<SimItem>("simItem")
            // This indicator is hidden only by getBriveDex, once both the detail and the usage
            // requests succeed.
            showLoading()
            simItem?.id?.let { id ->
                bindSimItem(simItem)
                getBriveDex(id)
            }

            // Both extras are stripped so that a later pass over the same intent does not handle
            // the SIM again.
            requireActivity().intent.removeExtra("simItem")
            requireActivity().intent.removeExtra("shouldOpenBriveDex")
        }
    }

    /**
     * Handles the SIM behavior based on the provided command behavior.
     * If a valid behavior is found in the intent, it processes the SIM item accordingly.
     */
    private fun handleMySimBehavior() {
        requireActivity().intent?.let {
            if (it.hasExtra("mysim_behavior")) {
                // The default of 2000 is never used here, because hasExtra was checked first. The
                // extra is removed right after it is read, so only the first view creation acts on
                // it. Each listed code is forwarded unchanged, and any other code is dropped.
                val commandBehavior =
                    requireActivity().intent?.getIntExtra("mysim_behavior", 2000)
                requireActivity().intent?.removeExtra("mysim_behavior")
                when (commandBehavior) {
                    2001 -> {
                        processSimBehavior(simItem?.id, 2001)
                    }
                    2002 -> {
                        processSimBehavior(simItem?.id, 2002)
                    }
                    2003 -> {
                        processSimBehavior(simItem?.id, 2003)
                    }
                    2004 -> {
                        processSimBehavior(simItem?.id, 2004)
                    }
                }
            }
        }
    }

    /**
     * Processes the SIM behavior for a given SIM ID and behavior command.
     *
     * @param simID The ID of the SIM to process.
     * @param behavior The behavior command to apply.
     */
    private fun processSimBehavior(simID: Int?, behavior: Int = 2000) {
        // Fetches the detail again instead of using simItem, and reads the installation data from
        // that response. A null id sends no request, and loading is simply hidden again.
        showLoading()
        lifecycleScope.launch {
            val resource = simID?.let { viewModel.getBriveDex(it) }
            hideLoading()
            if (resource?.status == Status.SUCCESS) {
                // Only a successful response that carries installation data opens the installation
                // flow. Otherwise nothing follows.
                resource?.data?.installation?.let { openInstallationScreen(it, behavior) }
            }
        }
    }

    /**
     * Tracks the analytics event for an archived eSIM.
     */
    private fun trackArchived() {
        // Each track helper sends one event with an empty Bundle through a newly created
        // EventManager. The other three differ only in event name.
        EventManager().sendEvent(
            EventCategory(
                EventName.esim_archived,
                Bundle()
            )
        )
    }

    /**
     * Tracks the analytics event for a renamed eSIM.
     */
    private fun trackRenamed() {
        EventManager().sendEvent(
            EventCategory(
                EventName.esim_renamed,
                Bundle()
            )
        )
    }

    /**
     * Tracks the analytics event for a deleted eSIM.
     */
    private fun trackDeleted() {
        EventManager().sendEvent(
            EventCategory(
                EventName.esim_deleted,
                Bundle()
            )
        )
    }

    /**
     * Tracks the analytics event for a restored eSIM.
     */
    private fun trackRestored() {
        EventManager().sendEvent(
            EventCategory(
                EventName.esim_restored,
                Bundle()
            )
        )
    }

    /**
     * Needs both the detail and the usage request to succeed. The detail is mapped with
     * toSimItemMapper, the usage is attached to it, and the result is bound as a first load. If
     * either request fails, both the bind and hideLoading are skipped.
     */
    private fun getBriveDex(simId: Int) {
        lifecycleScope.launch {
            val detailResource = viewModel.getBriveDex(simId)
            if (detailResource?.status != Status.SUCCESS) return@launch
            val briveDex = detailResource?.data ?: return@launch
            val usageResource = viewModel.getSimUsage(simId)
            val item = briveDex.toSimItemMapper()
            if (usageResource?.status == Status.SUCCESS) {
                usageResource?.data?.let { usage ->
                    item.usage = usage
                    bindSimItem(item, true)
                    hideLoading()
                }
            }
        }
    }

    /**
     * Fills in usage on the current simItem in place, rebinds without first-load work and then
     * logs the usage.
     */
    private fun getUsageData(simId: Int) {
        lifecycleScope.launch {
            val resource = viewModel.getSimUsage(simId)
            if (resource?.status == Status.SUCCESS) {
                resource?.data?.let { usage ->
                    simItem?.usage = usage
                    bindSimItem(simItem)
                    logDataUsage(simItem)
                    hideLoading()
                }
            }
        }
    }

    private fun setupPhoneNumber(simItem: SimItem?) {
        // Example: an msisdn of "" or null counts as length 0, so the operator's phone
        // configuration decides the header instead.
        if ((simItem?.msisdn?.length ?: 0) > 0) {
            displayPhoneNumber(simItem?.msisdn, false)
        } else {
            // showMsisdnHeader returns Unit, so the elvis runs hideMsisdnViews only when the
            // operator has no phones configuration.
            simItem?.operator?.phones?.let {
                showMsisdnHeader(it)
            } ?: hideMsisdnViews()
        }
    }

    private fun updateUsage(simItem: SimItem?) {
        // The radial card is bound on every call, whichever card setupDataUsageView left visible.
        binding.cvDataUsage.bind(simItem, localizationManager)
        val usageType: String? = simItem?.operator?.phones?.usageType
        if (usageType != null) {
            when (usageType) {
                "api" -> {
                    // With a known unlimited flag this branch returns here. A null flag leaves the
                    // when, so the default path below runs showRemainingUsage a second time.
                    showRemainingUsage(simItem)
                    val isUnlimited = simItem?.usage?.isUnlimited
                    if (isUnlimited != null) {
                        if (isUnlimited) {
                            binding.tvRemainingDataDescription.gone()
                            binding.tvRemainingDataValue.gone()
                        }
                        return
                    }
                }
                "sms" -> {
                    showRemainingDescription()
                    // Both placeholders are replaced with the operator's values, or with an empty
                    // string when a value is missing.
                    binding.tvRemainingDescription.text =
                        localizationManager.g(
                            "components.data.usage.sms-text",
                            arrayOf(
                                Pair("{message}", simItem?.operator?.phones?.usageMessage ?: ""),
                                Pair("{number}", simItem?.operator?.phones?.usageNumber ?: "")
                            )
                        )
                    return
                }
                "dial" -> {
                    showRemainingDescription()
                    binding.tvRemainingDescription.text =
                        localizationManager.g(
                            "components.data.usage.dial-text",
                            arrayOf(Pair("{number}", simItem?.operator?.phones?.usageNumber ?: ""))
                        )
                    return
                }
                else -> {
                    // Only customer_support shows a text and the contact button. Any other
                    // unrecognised type returns and leaves the usage views as they were.
                    if (usageType == "customer_support") {
                        binding.tvRemainingDescription.text =
                            localizationManager.g(
                                "components.data.usage.contact-us-text",
                                arrayOf(Pair("{number}", simItem?.operator?.phones?.usageNumber ?: ""))
                            )
                        showRemainingDescription()
                        binding.btContactUs.visible()
                    }
                    return
                }
            }
        }
        // Reached when the operator gives no usage type, or in the api case with an unknown
        // unlimited flag.
        showRemainingUsage(simItem)
        if (simItem?.usage?.isUnlimited == true) {
            binding.tvRemainingDataDescription.gone()
            binding.tvRemainingDataValue.gone()
        }
    }

    /**
     * Hides both the numeric group and its shimmer, so only the instruction text is left visible.
     */
    private fun showRemainingDescription() {
        binding.groupApiUsage.gone()
        binding.shimmerUsage.root.gone()
        binding.tvRemainingDescription.visible()
    }

    private fun showRemainingUsage(simItem: SimItem?) {
        // The instruction text is hidden first, so the numeric group below is the only usage
        // display.
        binding.tvRemainingDescription.gone()
        updateUsageViews(simItem)
    }

    private fun showUsageViews() {
        // The shimmer stays visible until a recognised status reaches this point.
        binding.shimmerUsage.root.gone()
        binding.groupApiUsage.visible()
    }

    private fun updateUsageViews(simItem: SimItem?) {
        updateProgressBarGradient(simItem?.operator)

        // A null or unlisted status matches none of the branches. Only the gradient is updated,
        // and the shimmer stays visible.
        val simStatus: String? = simItem?.usage?.status
        if (simStatus.equals("ACTIVE") || simStatus.equals("NOT_ACTIVE")) {
            if (simItem?.usage?.isUnlimited == true) {
                binding.tvRemainingDataDescription.gone()
                binding.tvRemainingDataValue.gone()
                binding.tvStatus.text = localizationManager.f("global.unlimited")
                // Unlimited plans show a full bar instead of a ratio.
                updateProgress(100, simItem?.operator)
            } else {
                // Total goes into the status text and remaining into the value text. toInt drops
                // any fraction of a megabyte.
                simItem?.usage?.total?.let { setDataText(it.toInt(), binding.tvStatus) }
                simItem?.usage?.remaining?.let { setDataText(it.toInt(), binding.tvRemainingDataValue) }
                val remaining = simItem?.usage?.remaining
                val total = simItem?.usage?.total
                if (remaining != null && total != null) {
                    if (total > 0) {
                        // Example: remaining 300 and total 1000 give 0.3 × 100 = 30. A total of 0
                        // takes the else branch and shows an empty bar instead of dividing.
                        val percent = remaining.toFloat() / total * 100
                        updateProgress(percent.toInt(), simItem?.operator)
                    } else {
                        updateProgress(0, simItem?.operator)
                    }
                }
            }
            showUsageViews()
        } else if (simStatus.equals("EXPIRED")) {
            // Expired and finished SIMs show their total in the remaining slot, with an empty bar
            // and a status word.
            showTotalData(simItem)
            binding.tvStatus.text = localizationManager.f("global.expired")
            updateProgress(0, simItem?.operator)
            showUsageViews()
        } else if (simStatus.equals("FINISHED")) {
            showTotalData(simItem)
            binding.tvStatus.text = localizationManager.f("global.finished")
            updateProgress(0, simItem?.operator)
            showUsageViews()
        } else if (simStatus.equals("UNKNOWN")) {
            if (simItem?.usage?.isUnlimited == true) {
                binding.tvRemainingDataDescription.gone()
                binding.tvRemainingDataValue.gone()
                binding.tvStatus.text = localizationManager.f("global.unlimited")
                updateProgress(100, simItem?.operator)
            } else {
                // A non-unlimited UNKNOWN status shows only the total. The progress bar is not
                // touched.
                simItem?.usage?.total?.let { setDataText(it.toInt(), binding.tvRemainingDataValue) }
            }
            showUsageViews()
        }
    }

    private fun showTotalData(simItem: SimItem?) {
        simItem?.usage?.total?.let { setDataText(it.toInt(), binding.tvRemainingDataValue) }
    }

    private fun setDataText(dataMb: Int, textView: TextView) {
        // Example: 2048 MB becomes 2.0 and is formatted by displayData, while 512 stays as "512
        // MB". The threshold is exactly 1024.
        if (dataMb >= 1024) {
            val totalGb = (dataMb.toFloat() / 1024)
            textView.text = totalGb.displayData()
        } else {
            textView.text = "$dataMb MB"
        }
    }

    /**
     * The gradient runnable is posted to the same view before the progress runnable, so the new
     * drawable is in place before the progress is set.
     */
    private fun updateProgress(usage: Int?, operator: Operator?) {
        if (operator != null) updateProgressBarGradient(operator)
        binding.progressBar.post {
            setProgressBar(usage)
        }
    }

    private fun setProgressBar(value: Int?) {
        // Resetting to 0 with max 100 makes the value a percentage, and the animated call on API
        // 24 and later starts from zero.
        binding.progressBar.progress = 0
        binding.progressBar.max = 100

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.progressBar.setProgress(value ?: 0, true)
        } else {
            binding.progressBar.progress = value ?: 0
        }
    }

    private fun setupClickListeners() {
        // The toolbar button and the system back callback both go through navigateBack, so the
        // caller receives simResult however the user leaves.
        binding.toolbar.setNavigationOnClickListener {
            navigateBack()
        }
        binding.btContactUs.setOnClickListener {
            // Opens the Freshchat conversation screen. The button is shown only by the
            // customer_support usage branch.
            Freshchat.showConversations(requireContext())
        }
        binding.btCopyIccid.setOnClickListener {
            // Copies the ICCID text as displayed. toString never returns null, so an empty text is
            // copied too.
            copyIccid(binding.tvIccid.text.toString())
        }
        binding.btCopyMsisdn.setOnClickListener {
            copyMsisdn(simItem?.msisdn)
        }
        binding.btMore.setOnClickListener {
            showSimActionsSheet()
        }
        // Bound to viewLifecycleOwner, so the callback is removed with the view. While the view
        // exists it takes over system back.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBack()
                }
            })
        binding.btCountries.setOnClickListener {
            showCountries()
        }
        binding.btShowPackageHistory.setOnClickListener {
            // With no operator the click does nothing.
            showPackageList(simItem?.operator ?: return@setOnClickListener)
        }
        binding.btShowMore.setOnClickListener {
            showAdditionalInfo()
        }
        binding.btShowMoreBottom.setOnClickListener {
            showAdditionalInfo()
        }
        binding.btActivate.setOnClickListener {
            onActivateSim()
        }
    }

    private fun copyIccid(iccid: String?) {
        if (iccid != null) {
            OtherUtils.addToClipboard(requireContext(), "ICCID", iccid)
            showSucces(localizationManager.f("messages.success.iccid-copied"))
        }
    }

    private fun copyMsisdn(msisdn: String?) {
        // Null and empty numbers are skipped without a message.
        if (msisdn?.isNotEmpty() == true) {
            OtherUtils.addToClipboard(requireContext(), "MSISDN", msisdn)
            showSucces(localizationManager.f("messages.success.phone-copied"))
        }
    }

    private fun onActivateSim() {
        // The activate button uses the default behaviour 2000 through the same detail fetch and
        // installation route as intent-driven behaviours.
        processSimBehavior(simItem?.id)
    }

    private fun reloadPackages(simId: Int?) {
        simId?.let {
            lifecycleScope.launch {
                showLoading()
                // Runs for as long as the flow emits. Each emission redraws the list and hides
                // loading. The coroutine lives in the fragment's lifecycleScope, not the view's.
                viewModel.getSimPackages(it).collect { resource ->
                    handleMyPackages(resource)
                    hideLoading()
                }
            }
        }
    }

    private fun updateProgressBarGradient(operator: Operator?) {
        binding.progressBar.post {
            applyGradient(operator)
        }
    }

    /**
     * Layer index 1 must be a ScaleDrawable, otherwise the cast throws. Only a GradientDrawable
     * inside it is recoloured. Color.parseColor throws on an unparseable string. If either colour
     * is null, the bar keeps its drawable.
     */
    private fun applyGradient(operator: Operator?) {
        val gradientEnd = operator?.gradientEnd
        val gradientStart = operator?.gradientStart
        if (gradientEnd != null && gradientStart != null) {
            val layerDrawable =
                ContextCompat.getDrawable(
                    context ?: return,
                    R.drawable.bg_progressbar_remaining
                )?.mutate() as LayerDrawable
            val padding: Drawable = layerDrawable.getDrawable(1)
            val progressDrawable: Drawable = (padding as ScaleDrawable).drawable
            if (progressDrawable is GradientDrawable) {
                progressDrawable.colors = intArrayOf(
                    Color.parseColor(gradientStart),
                    Color.parseColor(gradientEnd)
                )
            }
            // A fresh drawable is fetched and mutated on every call, so each operator's colours are
            // applied to its own instance.
            binding.progressBar.progressDrawable = layerDrawable
        }
    }

    private fun setupCtaButtonWidths() {
        // When no width is returned, the buttons keep their layout minimum widths.
        OtherUtils.ctaButtonMinWidth(requireContext())?.let {
            val minWidth = it.toInt()
            binding.btShowMoreBottom.minWidth = minWidth
            binding.btContactUs.minWidth = minWidth
            binding.btShowPackageHistory.minWidth = minWidth
        }
    }

    private fun postAdjustBottomMargin() {
        binding.layoutCta.constraintLayoutBottomCta.post {
            adjustBottomMargin()
        }
    }

    private fun adjustBottomMargin() {
        // Example: a bottom CTA 120 px tall gives a 60 px bottom margin. The call is posted
        // because height is 0 before layout.
        val margin = binding.layoutCta.constraintLayoutBottomCta.height / 2
        val layoutParams = binding.layoutBottom.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(0, 0, 0, margin)
        binding.layoutBottom.layoutParams = layoutParams
    }

    /**
     * The exact inverse of displayPhoneNumber for these five views. The show-more button moves
     * from the header to the bottom.
     */
    private fun hideMsisdnViews() {
        binding.tvPhoneNumber.gone()
        binding.tvPhoneDescription.gone()
        binding.btShowMore.gone()
        binding.btShowMoreBottom.visible()
        binding.spaceHeaderBottom.visible()
    }

    private fun showMsisdnHeader(phones: Phones?) {
        when (phones?.msisdnType) {
            "static" -> {
                // A static type with a number shows nothing here. Only a missing or empty number
                // shows "N/A". Unlisted types change no views.
                if (phones?.msisdnNumber.isNullOrEmpty()) {
                    displayPhoneNumber("N/A", false)
                }
            }
            "dial" -> {
                // Instruction texts are passed as clickable, so they get no copy icon.
                displayPhoneNumber(localizationManager.g(
                    "components.my.esim.header.dial-text",
                    arrayOf(Pair("{number}", phones?.msisdnNumber))
                ), true)
            }
            "sms" -> {
                displayPhoneNumber(localizationManager.g(
                    "components.my.esim.header.sms-text",
                    arrayOf(Pair("{message}", phones?.msisdnMessage ?: ""), Pair("{number}", phones?.msisdnNumber ?: ""))
                ), true)
            }
            "not_available" -> {
                hideMsisdnViews()
            }
        }
    }

    private fun displayPhoneNumber(phoneNumber: String?, isClickable: Boolean) {
        phoneNumber?.let {
            binding.tvPhoneNumber.visible()
            binding.btShowMore.visible()
            binding.btShowMoreBottom.gone()
            binding.spaceHeaderBottom.gone()
            binding.tvPhoneDescription.visible()
            // Forcing left-to-right keeps digits and a leading plus sign in order inside
            // right-to-left layouts.
            binding.tvPhoneDescription.setTextDirection(View.TEXT_DIRECTION_LTR)
            binding.tvPhoneDescription.text = phoneNumber
            if (!isClickable) {
                // Only real numbers get the trailing copy icon and the operator's text styling.
                binding.tvPhoneNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_copy_micro,
                    0
                )
                BindingAdapters.simStyle(binding.tvPhoneNumber, simItem?.operator)
            }
        }
    }

    private fun setupSimContent(simItem: SimItem?) {
        // Both shimmers are shown first. handleBuyPackages and handleMyPackages replace them when
        // results arrive.
        showTopupShimmer()
        showPackagesShimmer()
        if (simItem?.operator?.isTopupable == true) {
            simItem?.id?.let { simID ->
                lifecycleScope.launch {
                    // The two loads run one after the other. The owned list starts collecting only
                    // after getTopUpPackages returns.
                    handleBuyPackages(viewModel.getTopUpPackages(simID))
                    viewModel.getSimPackages(simID).collect { handleMyPackages(it) }
                }
            }
        } else {
            // Non-topupable operators get the no-packages message at once, and only owned packages
            // are loaded.
            showNoBuyPackages()
            lifecycleScope.launch {
                simItem?.id?.let { simID ->
                    viewModel.getSimPackages(simID).collect { handleMyPackages(it) }
                }
            }
        }
    }

    private fun showNoBuyPackages() {
        hideTopupGroup()
        binding.recyclerMySimsBuy.gone()
        binding.tvBuyDataPackagesDescription.visible()
        binding.tvBuyDataPackagesDescription.text =
            localizationManager.f("components.avaliable.packages.no-package")
    }

    private fun showTopupShimmer() {
        binding.recyclerMySimsBuy.gone()
        binding.tvBuyDataPackagesDescription.gone()
        binding.groupShimmerTopup.visible()
    }

    private fun showPackagesShimmer() {
        binding.shimmerMyPackages.root.visible()
        binding.btShowPackageHistory.gone()
        binding.recyclerMySimsPackage.gone()
    }

    private fun hideTopupGroup() {
        binding.groupShimmerTopup.gone()
    }

    private fun handleMyPackages(resource: Resource<List<Packages>>?) {
        // Only a successful result with data hides the shimmer. Errors and loading states leave it
        // visible.
        if (resource?.status == Status.SUCCESS) {
            resource?.data?.let { data ->
                binding.shimmerMyPackages.root.gone()
                packages = data
                // showPackages passes the copy through onPackagesLoaded, which stores it again and
                // draws the list.
                showPackages(data.toMutableList())
            }
        }
    }

    private fun showPackages(list: List<Packages>) {
        onPackagesLoaded(list)
    }

    private fun onPackagesLoaded(list: List<Packages>?) {
        if (list != null) {
            packages = list
            displayPackages(list)
        }
    }

    fun getRemainingDataText(): String? {
        // Example: ACTIVE packages with 512 and 1024 remaining plus a NOT_ACTIVE one with 2048 sum
        // to 1536. A null remaining counts as 0, an empty list gives 0, and the result is null
        // only before the first load.
        return packages?.filter {
            it.status == "ACTIVE"
        }
            ?.sumOf {
                it.remaining?.toDouble() ?: 0.0
            }?.let {
                String().displayHumanReadableData(it.toFloat().toInt())
            }
    }

    fun packageCount(): Int {
        // Counts only status "ACTIVE", while displayPackages lists every package not expired or
        // finished. A NOT_ACTIVE package is therefore listed but not counted.
        return packages?.filter {
            it.status == "ACTIVE"
        }
            ?.size ?: 0
    }

    private fun displayPackages(packages: List<Packages>) {
        // Example: statuses ACTIVE, NOT_ACTIVE and EXPIRED put two packages in the list and turn
        // on the history button because of the EXPIRED one.
        val activePackages = packages.filter { it.status != "EXPIRED" && it.status != "FINISHED" }
        if (activePackages.isEmpty()) {
            binding.recyclerMySimsPackage.gone()
            binding.tvActivePackageWarning.visible()
        } else {
            binding.recyclerMySimsPackage.adapter =
                simItem?.operator?.let {
                    // When simItem has no operator, the adapter is set to null.
                    PackagesAdapter(
                        activePackages, localizationManager,
                        OtherUtils.getLanguageCode(), requireContext(), it,
                        object : PackageActivateListener {
                            override fun onActivateClick(packageId: Int) {
                                // Tapping activate in a row opens the confirmation dialog for that
                                // package.
                                showSingleActivationDialog(packageId)
                            }
                        }
                    )
                }
            binding.recyclerMySimsPackage.visible()
            binding.tvActivePackageWarning.gone()
        }
        val historyPackages = packages.filter { it.status == "EXPIRED" || it.status == "FINISHED" }
        if (historyPackages.size > 0) {
            binding.btShowPackageHistory.visible()
        } else {
            binding.btShowPackageHistory.gone()
        }
    }

    fun showSingleActivationDialog(packageID: Int) {
        val sim = simItem ?: return
        // Example: an operator that is not multi-package with one ACTIVE package gives the single
        // title with its remaining data. A multi-package operator, or no ACTIVE package, gives the
        // multiple title.
        val title = if (sim.operator?.isMultiPackage ?: false) {
            localizationManager.f("components.package.activate.multiple-title") ?: ""
        } else if (packageCount() == 0) {
            localizationManager.f("components.package.activate.multiple-title") ?: ""
        } else {
            localizationManager.f("components.package.activate.single-title")
                ?.replace("{remainingData}", "${getRemainingDataText()}") ?: ""
        }
        val content = localizationManager.f("components.package.activate.positive-button") ?: ""
        // In this DialogConfig the positive slot holds cancel and the negative slot runs the
        // action. The delete, restore, archive and rename dialogs use the same layout. The request
        // sends both ids as strings, and observeActivation handles the reply.
        CalraliaDialog.newInstance(
            DialogConfig(
                dialogType = DialogType.doubleAction,
                title = title,
                positive = DialogButton(
                    buttonStyle = ButtonStyle.SECONDARY,
                    positiveText = localizationManager.f("global.cancel")
                ),
                negative = DialogButton(
                    buttonStyle = ButtonStyle.SECONDARY,
                    positiveText = content,
                    onPositiveClick = {
                        simItem?.id?.let {
                            showLoading()
                            viewModel.activatePackage(
                                ActivatePackageRequest(it.toString(), packageID.toString())
                            )
                        }
                    })
            )
        )
            .show(childFragmentManager, null)
    }

    private fun showAdditionalInfo() {
        // Does nothing until simItem has an operator. The sheet is shown on the parent fragment
        // manager.
        simItem?.operator?.let { operator ->
            AdditionalInformationFragment.newInstance(
                NetworkInfoViewFactory().infoItemsForNetworkInfoView(
                    operator, localizationManager
                ),
                operator
            )
                .show(parentFragmentManager, null)
        }
    }

    private fun showBirthdayDialog() {
        val title = localizationManager.f("components.enter.birthday.title")
        val subtitle = localizationManager.f("components.enter.birthday.subtitle")
        val placeHolder = localizationManager.f("placeholders.text.field.enter-birthday")
        CalraliaDialog.newInstance(
            DialogConfig(
                dialogType = DialogType.datePicker,
                title = title,
                description = subtitle,
                positive = DialogButton(
                    buttonStyle = ButtonStyle.SECONDARY,
                    positiveText = localizationManager.f("global.cancel")
                ),
                negative = DialogButton(
                    buttonStyle = ButtonStyle.PRIMARY,
                    positiveText = localizationManager.f("global.continue"),
                    onPositiveClick = { date ->
                        date?.let {
                            viewModel.putKycBirthday(simItem?.id, it)
                        }
                    }),
                input = TextFieldInput(
                    label = placeHolder,
                    prefillValue = "",
                    validationRules = listOf(
                        ValidationRule(
                            failureMessage = localizationManager.f("messages.error.birthday-required")
                        )
                    ),
                    id = FieldId.REGULAR
                )
            )
        )
            .show(childFragmentManager, null)
    }

    private fun handleBuyPackages(packages: Resource<List<Package>>?) {
        // A null status returns early and leaves the top-up shimmer visible. Any other status,
        // LOADING included, reaches hideTopupGroup at the end.
        val status = packages?.status ?: return
        when (status) {
            Status.SUCCESS -> {
                val packageList = packages?.data
                if (packageList != null && packageList.size > 0) {
                    // Old decorations are cleared first so repeated loads do not stack spacing.
                    binding.recyclerMySimsBuy.clearDecorations()
                    binding.recyclerMySimsBuy.addItemDecoration(spaceDivider())
                    // Tapping a package fetches it before checkout. Nothing happens while simItem
                    // has no id.
                    val adapter = PackageBuyAdapter(
                        { pack ->
                            simItem?.id?.let { simID ->
                                searchSinglePackage(pack.id, simID)
                            }
                        },
                        localizationManager
                    )
                    binding.recyclerMySimsBuy.adapter = adapter
                    adapter.submitPackages(packageList, simItem)
                    binding.recyclerMySimsBuy.visible()
                    binding.tvBuyDataPackagesDescription.gone()
                } else {
                    showNoBuyPackages()
                }
            }

            Status.ERROR -> {
                binding.recyclerMySimsBuy.gone()
                binding.tvBuyDataPackagesDescription.visible()
                binding.tvBuyDataPackagesDescription.text =
                    localizationManager.f("components.avaliable.packages.failed-to-load")
            }
            else -> {}
        }
        hideTopupGroup()
    }

    private fun searchSinglePackage(packageID: Int, simID: Int) {
        showLoading()
        lifecycleScope.launch {
            val resource = viewModel.getPackage(packageID.toString())
            // Only a successful fetch navigates. The checkout gets the fetched package's id, not
            // the one that was tapped.
            if (resource?.status == Status.SUCCESS) {
                resource?.data?.let { itPackage ->
                    hideLoading()
                    findNavController().navigate(
                        BriveDexFragmentDirections.actionToSecureCheckout()
                            .setSimId(simID)
                            .setPackageId(itPackage.id)
                    )
                }
            }
        }
    }

    private fun showCountries() {
        val countrySize = simItem?.operator?.country?.size ?: 0
        // Example: an operator with one country or none does nothing, and two or more open the
        // list.
        if (countrySize > 1) {
            simItem?.let {
                ShowRegionalCountryFragment.newInstance(
                    it.operator?.country
                ).show(parentFragmentManager, null)
            }
        }
    }

    private fun isInstallationTipsShown(): Boolean {
        return preferenceStorage.isInstallationTips
    }

    private fun showPackageList(operator: Operator) {
        // Passes the whole stored list, active packages included. It is null before the first
        // load.
        PackageListFragment.newInstance(
            packages,
            operator
        ).show(parentFragmentManager, null)
    }

    private fun openInstallationScreen(gardaTix: GardaTix, behavior: Int) {
        // The tips are shown once, when the fragment is next resumed. Their callback navigates
        // with completed false, which stores the flag so later calls go straight to installation.
        if (!isInstallationTipsShown()) {
            lifecycleScope.launchWhenResumed {
                InstallationTipsFragment.newInstance(true, true) {
                    navigateToInstallation(gardaTix, behavior, false)
                }
                    .show(childFragmentManager, null)
            }
        } else {
            navigateToInstallation(gardaTix, behavior, true)
        }
    }

    private fun navigateToInstallation(
        gardaTix: GardaTix,
        behavior: Int,
        completed: Boolean
    ) {
        // Navigates only while sim_detail is the current destination, so a call made after the
        // screen has changed does not try an action from another destination.
        if (isCorrectDestination(R.id.sim_detail)) {
            findNavController().navigate(
                BriveDexFragmentDirections.actionToInstallation(gardaTix)
                    .setBehavior(behavior)
            )
        }
        // The flag is written even when the guard above blocked navigation.
        if (!completed) {
            preferenceStorage.isInstallationTips = true
        }
    }

    private fun showDeleteDialog() {
        CalraliaDialog.newInstance(
            DialogConfig(
                dialogType = DialogType.doubleAction,
                title = localizationManager.f("components.delete.esim.title"),
                positive = DialogButton(
                    buttonStyle = ButtonStyle.SECONDARY,
                    positiveText = localizationManager.f("global.cancel")
                ),
                negative = DialogButton(
                    buttonStyle = ButtonStyle.DESTRUCTIVE,
                    positiveText = localizationManager.f("components.delete.esim.positive-button"),
                    onPositiveClick = {
                        showLoading()
                        viewModel.dorriVo(simItem?.id.toString())
                    }
                )
            )
        )
            .show(childFragmentManager, null)
    }

    private fun showRestoreDialog() {
        CalraliaDialog.newInstance(
            DialogConfig(
                dialogType = DialogType.doubleAction,
                title = localizationManager.f("components.restore.esim.title"),
                positive = DialogButton(
                    buttonStyle = ButtonStyle.SECONDARY,
                    positiveText = localizationManager.f("global.cancel")
                ),
                negative = DialogButton(
                    buttonStyle = ButtonStyle.SECONDARY,
                    positiveText = localizationManager.f("components.restore.esim.positive-button"),
                    onPositiveClick = {
                        showLoading()
                        viewModel.unarchiveSim(simItem?.id.toString())
                    })
            )
        )
            .show(childFragmentManager, null)
    }

    private fun showArchiveDialog() {
        CalraliaDialog.newInstance(
            DialogConfig(
                dialogType = DialogType.doubleAction,
                title = localizationManager.f("components.archive.esim.title"),
                positive = DialogButton(
                    buttonStyle = ButtonStyle.SECONDARY,
                    positiveText = localizationManager.f("global.cancel")
                ),
                negative = DialogButton(
                    buttonStyle = ButtonStyle.SECONDARY,
                    positiveText = localizationManager.f("components.archive.esim.positive-button"),
                    onPositiveClick = {
                        showLoading()
                        viewModel.archiveSim(simItem?.id.toString())
                    })
            )
        )
            .show(childFragmentManager, null)
    }

    private fun setOperatorImage(operator: Operator?) {
        binding.setImageUrl(operator?.image?.url)
    }

    private fun setSimImage(operator: Operator?) {
        OtherUtils.briveDexSimImageWidth(requireContext())?.let {
            val simImageWidth = it.toInt()
            // Example: a width of 318 px gives a height of 318 / 1.59 = 200 px. When no width is
            // returned, the layout sizes stay.
            val simImageHeight = (simImageWidth / 1.59).toInt()
            binding.simImage.layoutParams.width = simImageWidth
            binding.simImage.layoutParams.height = simImageHeight
        }
        // The operator image URL is set only after ivOperator has been laid out.
        binding.ivOperator.post {
            setOperatorImage(operator)
        }
    }

    fun showLoading() {
        // One indicator serves every flow, so any hideLoading ends it for all requests in
        // progress.
        binding.loadingState.show()
    }

    fun hideLoading() {
        binding.loadingState.hide()
    }

    private fun setupDataUsageView() {
        val orientation = CountryOrderConfig.dataUsageStyle()
        // Values other than these two leave both cards as the layout defines them.
        when (orientation) {
            "horizontal" -> {
                binding.cvDataUsage.gone()
                binding.cardRemaining.visible()
            }
            "radial" -> {
                binding.cvDataUsage.visible()
                binding.cardRemaining.gone()
            }
        }
    }

    private fun logDataUsage(item: SimItem?) {
        // Missing fields are sent as null rather than skipped.
        analyticsManager.log(
            CalraliaEvents.EsimDataUsage(
                item?.id,
                item?.operator?.phones?.usageType,
                item?.usage?.remaining,
                item?.usage?.usedData,
                item?.usage?.total,
                item?.usage?.isUnlimited
            )
        )
    }

    private fun showSimActionsSheet() {
        // Uses the activity's fragment manager. The sheet gets the archived flag, which defaults
        // to false when unset, and reports back to this fragment.
        val fragmentManager = requireActivity().supportFragmentManager
        simItem?.let {
            val isArchived = it.isArchived ?: false
            val bundle = Bundle()
            bundle.putBoolean("extra_esim_action_is_archived", isArchived)
            val bottomSheetDialogFragment = EsimActionsSheetFragment.newInstance(bundle, this@BriveDexFragment)
            bottomSheetDialogFragment.show(fragmentManager, bottomSheetDialogFragment.tag)
        }
    }

    private fun showRenameDialog() {
        CalraliaDialog.newInstance(
            DialogConfig(
                dialogType = DialogType.singleTextField,
                title = localizationManager.f("components.rename.esim.title"),
                description = localizationManager.f("components.rename.esim.subtitle"),
                positive = DialogButton(
                    buttonStyle = ButtonStyle.SECONDARY,
                    positiveText = localizationManager.f("global.cancel")
                ),
                negative = DialogButton(
                    buttonStyle = ButtonStyle.PRIMARY,
                    positiveText = localizationManager.f("components.rename.esim.positive-button"),
                    onPositiveClick = {
                        it?.let {
                            // The name is stored before the request because observeRename reads
                            // label on success. The input rules require a value of at least 2
                            // characters.
                            label = it
                            viewModel.renameSim(label, simItem?.id.toString())
                        }
                    }),
                input = TextFieldInput(
                    label = localizationManager.f("placeholders.text.field.rename-esim"),
                    prefillValue = simItem?.label,
                    validationRules = listOf(
                        ValidationRule(
                            failureMessage = localizationManager.f("messages.error.rename-esim-required")
                        ),
                        ValidationRule(
                            failureMessage = localizationManager.f("messages.error.rename-esim-minimum-lenght"),
                            minLength = 2
                        )
                    ),
                    id = FieldId.REGULAR
                )
            )
        )
            .show(childFragmentManager, null)
    }
    //endregion

    companion object
}
