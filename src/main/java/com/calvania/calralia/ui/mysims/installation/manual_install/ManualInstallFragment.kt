/*
 * Shows the manual eSIM installation tab inside an InstallationFragment parent. The GardaTix
 * passed through the arguments fills the numbered instructions, the access data view, the SM-DP+
 * and confirmation code rows with copy buttons, and an optional installation guide button.
 * onViewCreated reads the argument, and bindInstallation then wires every part in one pass; with
 * no argument nothing is bound. The parent's view model drives the screen through three LiveData
 * events (tutorial request, installed, error), and the parent's binding supplies some tutorial
 * targets, so the casts expect parentFragment to be an InstallationFragment. A tooltip tutorial
 * runs once automatically and again on request while this tab is current; while it runs,
 * tutorialShowing stops the scroll listener from toggling the parent's overlay.
 */
package com.calvania.calralia.ui.mysims.installation.manual_install

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.GardaTix
import com.calvania.calralia.ui.mysims.additional_info.NetworkListingScreen
import com.calvania.calralia.ui.mysims.installation.InstallationFragment
import com.calvania.calralia.ui.mysims.installation.MultipleApnDialogFragment
import com.calvania.calralia.util.analytics.EventManager
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.event.EventCategory
import com.calvania.calralia.util.events.IAnalyticsType
import com.calvania.calralia.util.getYPosition
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.calvania.calralia.util.setMargins
import com.calvania.calralia.util.showSucces
import com.calvania.calralia.util.startWebview
import com.calvania.calralia.util.tooltip.TooltipContentPosition
import com.calvania.calralia.util.tooltip.TooltipHelper
import com.calvania.calralia.util.tooltip.TooltipObject
import com.calvania.calralia.util.uri.UriHelper
import com.calvania.calralia.util.utils.OtherUtils
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentManualInstallBinding
import extensions.hide
import extensions.show
import localization.LocalizationManager
import model.AccessDataVariant
import model.InstallationClickAction
import model.InstallationMethod
import javax.inject.Inject

@AndroidEntryPoint
class ManualInstallFragment : Hilt_ManualInstallFragment() {

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage
    @Inject
    lateinit var localizationManager: LocalizationManager
    @Inject
    lateinit var analyticsManager: IAnalyticsType

    private lateinit var dataBinding: FragmentManualInstallBinding
    /**
     * True from showTutorial until the tutorial completes or is cancelled; the scroll listener
     * reads it and leaves the parent's overlay alone meanwhile.
     */
    private var tutorialShowing = false
    /**
     * Set from the fragment arguments in onViewCreated; buildTooltips later reads isInstalled from
     * it to pick the guide tooltip text.
     */
    private var gardaTix: GardaTix? = null

    companion object {
        /**
         * Stores the installation, which may be null, under "extra_sim_installation", the same key
         * onViewCreated reads back; a null value leaves the screen unbound.
         */
        fun newInstance(gardaTix: GardaTix?): ManualInstallFragment {
            val manualInstallFragment = ManualInstallFragment()
            val args = Bundle()
            args.putParcelable("extra_sim_installation", gardaTix)
            manualInstallFragment.arguments = args

            return manualInstallFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with attachToRoot false, because the fragment machinery attaches the returned
        // root view itself.
        dataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_manual_install,
            container,
            false
        )
        // Makes the fragment the lifecycle owner, so LiveData expressions in the layout can update
        // the binding.
        dataBinding.lifecycleOwner = this
        dataBinding.setLocalizationManager(localizationManager)
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)

        // Reading here rather than in onCreateView means dataBinding already exists when
        // bindInstallation touches its views.
        gardaTix = arguments?.getParcelable("extra_sim_installation")

        gardaTix?.let {
            bindInstallation(it)
        }
    }

    /**
     * Runs once per view creation; each step sets views or listeners, and the first-run tutorial
     * check is deferred by 300 ms on the scroll view.
     */
    private fun bindInstallation(installation: GardaTix) {
        dataBinding.setInstallation(installation)

        // initObservers uses viewLifecycleOwner, which is available at this point because the view
        // has already been created.
        initObservers()
        showInstructions(installation.installationInstructionManual)
        bindAccessData(installation)
        bindActivationCodes(installation)
        setupInstallationGuideButton(installation)
        setupScrollListener()

        // Tooltips
        dataBinding.nestedScrollView.postDelayed({
            // The callback can run after the view was destroyed or the fragment detached during
            // the 300 ms delay, so it returns early instead of touching views or preferences.
            if (view == null || !isAdded) return@postDelayed
            showTutorialIfFirst()
        }, 300);

        // Closing the error banner puts the warning item's margin value back to 24, the value used
        // while no banner is shown; the error observer sets it to 10.
        dataBinding.evEsimError.setOnClose {
            dataBinding.evEsimError.hide()
            dataBinding.itemWarning.root.setMargins(0, 24, 0, 0)
        }
    }
    /** -------------------- BIND METHODS -------------------- */

    /** Bind access data + tooltips + action handlers */
    private fun bindAccessData(installation: GardaTix) {
        // The cast throws if the parent is not an InstallationFragment; the parent's view model
        // decides which access data variant the view renders.
        val parent = parentFragment as InstallationFragment

        val accessDataView = dataBinding.accessDataView
        accessDataView.bind(
            localizationManager,
            installation,
            parent.viewModel.accessDataVariant,
            InstallationMethod.MANUAL,
            analyticsManager
        )

        // Lets the access data view report its own copy actions through this fragment's success
        // message.
        accessDataView.onShowSuccess = { msg -> this.showSucces(msg) }
        accessDataView.onClickAction = ActionHandler(installation, this)
    }

    /** Helper class to isolate click logic */
    private class ActionHandler(
        private val installation: GardaTix?,
        private val fragment: ManualInstallFragment
    ) : (InstallationClickAction) -> Unit {

        /**
         * Implementing the function type lets an instance be assigned directly to onClickAction.
         * The network and APN actions open dialogs on the parent fragment manager with the
         * operator id, which is null when the installation or operator is missing. Tooltip actions
         * call back into the fragment, and any other action is ignored.
         */
        override fun invoke(action: InstallationClickAction) {
            when (action) {
                InstallationClickAction.ACTION_MULTIPLE_NETWORK -> {
                    val operatorId =  installation?.operator?.id
                    NetworkListingScreen.newInstance(operatorId)
                        .show(fragment.parentFragmentManager,null)
                }

                InstallationClickAction.ACTION_MULTIPLE_APN -> {
                    val operatorId =  installation?.operator?.id
                    MultipleApnDialogFragment.newInstance(operatorId)
                        .show(fragment.parentFragmentManager,null)
                }

                InstallationClickAction.ACTION_TOOLTIP_NETWORK ->
                    fragment.runNetworkTooltip()

                InstallationClickAction.ACTION_TOOLTIP_DATA_ROAMING ->
                    fragment.runDataRoamingTooltip()

                else -> Unit
            }
        }
    }

    /** Installation guide button state + click */
    private fun setupInstallationGuideButton(installation: GardaTix?) {
        // The button is shown only when the guide link is non-empty; a null installation counts as
        // empty, so the layout's default visibility stays.
        installation?.installationGuide.let {
            if (!it.isNullOrEmpty()) {
                dataBinding.btInstallationGuide.show()
            }
        }

        fun openInstallationGuide() {
            // Does nothing when there is no guide link.
            val installationGuide = installation?.installationGuide ?: return
            // Disabling the button before opening and re-enabling it 300 ms later blocks a quick
            // double tap from opening the guide twice.
            dataBinding.btInstallationGuide.setClickable(false)
            // The utm parameters are added to the guide link; if addQueryParameters returns null,
            // no web view opens, but the button is still re-enabled below.
            UriHelper.addQueryParameters(
                installationGuide, arrayOf(
                    "utm_source" to "app",
                    "utm_medium" to "android",
                    "utm_campaign" to "installation-guide"
                )
            )?.let {
                startWebview(localizationManager.f("scenes.installation.guide.navigation-title"), it)
            }

            fun reenableGuideButton() {
                dataBinding.btInstallationGuide.setClickable(true)
            }

            dataBinding.btInstallationGuide.postDelayed({
                reenableGuideButton()
            }, 300)
        }

        dataBinding.btInstallationGuide.setOnClickListener {
            openInstallationGuide()
        }
    }

    /** Scroll listener + overlay visibility */
    private fun setupScrollListener() {
        (parentFragment as InstallationFragment?)?.setOverlayVisible(true)

        // The overlay shows when scrolling up or when the previous offset was at the top: going
        // from 120 to 80, or from 0 to 40, shows it, while going from 40 to 120 hides it.
        dataBinding.nestedScrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                if (!tutorialShowing) {
                    (parentFragment as InstallationFragment?)
                        ?.setOverlayVisible(oldScrollY > scrollY || oldScrollY == 0)
                }
            }
        )
    }

    /** Initialize view model observers */
    private fun initObservers() {
        // A tutorial request acts only when the value is true and the parent's current tab is
        // "tab_manual", so the manual tab ignores requests meant for another tab.
        if (parentFragment is InstallationFragment) {
            (parentFragment as InstallationFragment).viewModel.showTutorialEvent
                .observe(viewLifecycleOwner) { show ->
                    if (show == true && (parentFragment as InstallationFragment).currentTab == "tab_manual") {
                        // Resetting the event to false stops the same request from being delivered
                        // again, for example to an observer registered later with a new view.
                        showTutorial(buildTooltips())
                        (parentFragment as InstallationFragment).viewModel.showTutorialEvent.setValue(false)
                    }
                }
        }

        (parentFragment as InstallationFragment).viewModel.esimInstalledEvent
            .observe(viewLifecycleOwner) { showInstalledBanner() }

        (parentFragment as InstallationFragment).viewModel.esimErrorEvent
            .observe(viewLifecycleOwner) { errorMessage ->
                dataBinding.evEsimError.setMessage(errorMessage)
                // An error hides the success banner and sets the warning margin value to 10;
                // showInstalledBanner does the reverse, so after each event at most one banner is
                // visible.
                dataBinding.itemWarning.root.setMargins(0, 10, 0, 0)
                dataBinding.evEsimError.show()
                dataBinding.svEsimInstalled.hide()
            }
    }

    /** -------------------- INSTALLATION -------------------- */
    /** activation code * */
    private fun bindActivationCodes(installation: GardaTix?) {
        // Hide extra settings button
        dataBinding.clSmdpActivationCodeView.btSettings.hide()
        dataBinding.clConfirmationCodeView.btSettings.hide()

        // Labels
        dataBinding.clSmdpActivationCodeView.labelText.text =
            localizationManager.f("global.smdp-address-activation-code")
        dataBinding.clConfirmationCodeView.labelText.text =
            localizationManager.f("global.confirmation-code")

        // Copy icons
        dataBinding.clConfirmationCodeView.copyIcon.setImageDrawable(
            context?.resources?.let { ResourcesCompat.getDrawable(it, R.drawable.ic_copy_macro, null) }
        )
        dataBinding.clSmdpActivationCodeView.copyIcon.setImageDrawable(
            context?.resources?.let { ResourcesCompat.getDrawable(it, R.drawable.ic_copy_macro, null) }
        )

        // SM-DP+ code
        if (installation?.qr != null) {
            dataBinding.clSmdpActivationCodeView.valueText.text = installation.qr
        } else {
            // The SM-DP+ row and its divider are hidden together when qr is null; the confirmation
            // code row below follows the same rule.
            dataBinding.clSmdpActivationCodeView.root.hide()
            dataBinding.dividerSmdpActivationCodeView.hide()
        }

        // Confirmation code
        if (installation?.confirmationCode != null) {
            dataBinding.clConfirmationCodeView.valueText.text = installation.confirmationCode
        } else {
            dataBinding.clConfirmationCodeView.root.hide()
            dataBinding.dividerConfirmationCodeView.hide()
        }

        // Copy click actions
        dataBinding.clConfirmationCodeView.copyButton.setOnClickListener {
            // Copies the text the value field holds at click time, under the clip label
            // "CONFIRMATION CODE", then shows a success message.
            OtherUtils.addToClipboard(
                requireContext(),
                "CONFIRMATION CODE",
                dataBinding.clConfirmationCodeView.valueText.text.toString()
            )
            showSucces(localizationManager.f("messages.success.confirmation-code-copied"))
        }

        dataBinding.clSmdpActivationCodeView.copyButton.setOnClickListener {
            OtherUtils.addToClipboard(
                requireContext(),
                "SMDP",
                dataBinding.clSmdpActivationCodeView.valueText.text.toString()
            )
            // The SM-DP+ copy uses its own clip label and success message key, but like the other
            // button it reads the value text at click time.
            showSucces(localizationManager.f("installation.smdp.activation.code.copied"))
        }
    }

    /** installation instructions to numbered steps * */
    private fun showInstructions(instructions: List<String?>?) {
        // Combine all instructions as numbered steps
        if (!instructions.isNullOrEmpty()) {
            // Prefix each step with its number and join them with a newline
            val formattedInstructions =
                instructions.mapIndexed { index, instruction ->
                    val number = (index + 1).toString() + "."
                    "$number $instruction${if (index < instructions.size - 1) "\n" else ""}"
                }.joinToString(separator = "")

            // For ["Open Settings", "Tap Add eSIM"] the text becomes "1. Open Settings\n2. Tap Add
            // eSIM": every step except the last gets a trailing newline, so the text does not end
            // with an empty line.
            dataBinding.tvInstallationSteps.text = formattedInstructions
        } else {
            // A null or empty list hides the steps view entirely.
            dataBinding.tvInstallationSteps.hide()
        }
    }


    /** show success banner after eSIM installed * */
    private fun showInstalledBanner() {
        // Hiding the error banner first leaves only the success banner visible; closing it
        // restores the margin value of 24, as closing the error banner does.
        dataBinding.evEsimError.hide()
        dataBinding.svEsimInstalled.setMessage(localizationManager.f("messages.success.direct-result-success"))
        dataBinding.svEsimInstalled.show()
        dataBinding.itemWarning.root.setMargins(0, 10, 0, 0)

        dataBinding.svEsimInstalled.setOnClose {
            dataBinding.svEsimInstalled.hide()
            dataBinding.itemWarning.root.setMargins(0, 24, 0, 0)
        }
    }

    /** -------------------- TOOLTIPS -------------------- */
    /** Build tooltip list for tutorial* */
    private fun buildTooltips(): ArrayList<TooltipObject> {
        // The list order is the order the tutorial steps through: the parent's more button, the
        // parent's segment control, the install eSIM title, the access data title, the parent's
        // live chat, then the guide button.
        val items = ArrayList<TooltipObject>()

        // Targets outside this fragment's layout come from the parent's binding, so the parent
        // must be an InstallationFragment whose binding is available.
        val parentBinding = (parentFragment as InstallationFragment).binding

        items.add(
            TooltipObject(
                parentBinding.multiActionsButton,
                "",
                localizationManager.f("components.installation.tool.tip.more-button"),
                TooltipContentPosition.BOTTOM_RIGHT
            )
        )

        items.add(
            TooltipObject(
                parentBinding.segment,
                "",
                localizationManager.f("components.installation.tool.tip.segment"),
                TooltipContentPosition.BOTTOM
            )
        )

        items.add(
            TooltipObject(
                dataBinding.tvInstallEsim,
                "",
                localizationManager.f("components.installation.tool.tip.install-esim"),
                TooltipContentPosition.BOTTOM
            )
        )

        // Only the two targets inside this fragment's scroll view also pass nestedScrollView to
        // TooltipObject.
        items.add(
            TooltipObject(
                dataBinding.accessDataView.tvInstallationStepsSecondTitle,
                "",
                localizationManager.f("components.installation.tool.tip.access-data"),
                TooltipContentPosition.BOTTOM,
                nestedScrollView = dataBinding.nestedScrollView
            )
        )

        items.add(
            TooltipObject(
                parentBinding.liveChatLayout.root,
                "",
                localizationManager.f("components.installation.tool.tip.live-chat"),
                TooltipContentPosition.TOP_RIGHT
            )
        )

        // Guide button
        val guideKey = if (gardaTix?.isInstalled == false)
            "components.installation.tool.tip.installation-guide"
        else
            "components.installation.tool.tip.accessing-guide"

        // The installation-guide text is used only when isInstalled is explicitly false; true,
        // null or a missing installation selects the accessing-guide text.
        items.add(
            TooltipObject(
                dataBinding.btInstallationGuide,
                "",
                localizationManager.f(guideKey),
                TooltipContentPosition.TOP,
                nestedScrollView = dataBinding.nestedScrollView
            )
        )

        return items
    }

    /** Show tutorial dialog * */
    private fun showTutorial(items: ArrayList<TooltipObject>, firstTime: Boolean = false) {
        // The analytics "via" value is "first_time" for the automatic run from showTutorialIfFirst
        // and "more" for requests coming through the view model.
        EventManager().sendEvent(
            EventCategory(
                EventName.installation_ob_tutorial_viewed,
                bundleOf("via" to if (firstTime) "first_time" else "more")
            )
        )

        // The scroll view returns to the top first, and setting tutorialShowing freezes the
        // overlay state until the complete or cancel callback clears it.
        dataBinding.nestedScrollView.smoothScrollTo(0, 0)
        tutorialShowing = true

        val tooltip = TooltipHelper.getTooltip(
            context,
            childFragmentManager,
            localizationManager.f("global.next"),
            localizationManager.f("components.tooltip.got-it-button"),
            isShouldAddNested = false
        )

        // When getTooltip returns null, no callbacks are set and no tooltip is shown.
        tooltip?.apply {
            // Complete and cancel both clear tutorialShowing so the scroll listener resumes;
            // analytics are sent only on complete and on each next tap.
            setOnComplete {
                tutorialShowing = false
                EventManager().sendEvent(
                    EventCategory(EventName.installation_ob_tutorial_finish_tapped, bundleOf())
                )
            }

            setOnCancel {
                tutorialShowing = false
            }

            setOnNext {
                EventManager().sendEvent(
                    EventCategory(EventName.installation_ob_tutorial_next_tapped, bundleOf())
                )
            }

            show(
                this@ManualInstallFragment.requireActivity(),
                this@ManualInstallFragment.childFragmentManager,
                "SHOWCASE_TAG",
                items
            )
        }
    }

    /** Tutorial only 1 time for user * */
    private fun showTutorialIfFirst() {
        // The flag is written before the tutorial is shown, so the automatic run happens at most
        // once per stored preference, even if the user leaves partway through.
        if (!preferenceStorage.isOnboardingTutorial()) {
            preferenceStorage.setOnboardingTutorial(true)
            showTutorial(buildTooltips(), firstTime = true)
        }
    }

    /** Data Roaming tooltip * */
    private fun runDataRoamingTooltip() {
        // The position calculation and tooltip creation run in a runnable posted to clRoot, after
        // the current click handling returns, and read positions at that time.
        dataBinding.clRoot.post {
            val items = ArrayList<TooltipObject>()
            val content = localizationManager.f("components.data.roaming.tooltip.content")

            // shouldShowOnBottom compares the root's Y position with the icon's, using 0 when the
            // icon is null. The chosen side is right-aligned for the BOTTOM_BUTTON variant: bottom
            // with BOTTOM_BUTTON gives BOTTOM_RIGHT, and top with any other variant gives TOP.
            val shouldShowOnBottom = TooltipHelper.shouldShowOnBottom(
                dataBinding.clRoot.getYPosition,
                dataBinding.accessDataView.dataRoamingInfoIcon?.getYPosition ?: 0
            )

            val position =  when(shouldShowOnBottom) {
                true ->  when ((parentFragment as InstallationFragment).viewModel.accessDataVariant) {
                    AccessDataVariant.BOTTOM_BUTTON -> TooltipContentPosition.BOTTOM_RIGHT
                    else -> TooltipContentPosition.BOTTOM
                }
                false -> when((parentFragment as InstallationFragment).viewModel.accessDataVariant) {
                    AccessDataVariant.BOTTOM_BUTTON -> TooltipContentPosition.TOP_RIGHT
                    else -> TooltipContentPosition.TOP
                }
            }

            items.add(
                TooltipObject(
                    dataBinding.accessDataView.dataRoamingInfoIcon,
                    "",
                    content,
                    position
                )
            )
            // The single-item list gives a one-step tooltip under the same tag the tutorial uses;
            // tutorialShowing is not changed, so the overlay keeps following scrolling.
            TooltipHelper.getTooltip(
                context,
                childFragmentManager,
                localizationManager.f("global.next"),
                localizationManager.f("components.tooltip.got-it-button")
            )?.show(requireActivity(), childFragmentManager, "SHOWCASE_TAG", items)
        }
    }

    /** Network tooltip * */
    private fun runNetworkTooltip() {
        // Same flow as runDataRoamingTooltip, but anchored to the network info icon and using the
        // network tooltip text.
        dataBinding.clRoot.post {
            val items = ArrayList<TooltipObject>()
            val content = localizationManager.f("components.network.tooltip.content")

            val shouldShowOnBottom = TooltipHelper.shouldShowOnBottom(
                dataBinding.clRoot.getYPosition,
                dataBinding.accessDataView.networkInfoIcon?.getYPosition ?: 0
            )

            val position =  when(shouldShowOnBottom) {
                true ->  when ((parentFragment as InstallationFragment).viewModel.accessDataVariant) {
                    AccessDataVariant.BOTTOM_BUTTON -> TooltipContentPosition.BOTTOM_RIGHT
                    else -> TooltipContentPosition.BOTTOM
                }
                false -> when((parentFragment as InstallationFragment).viewModel.accessDataVariant) {
                    AccessDataVariant.BOTTOM_BUTTON -> TooltipContentPosition.TOP_RIGHT
                    else -> TooltipContentPosition.TOP
                }
            }

            items.add(
                TooltipObject(
                    dataBinding.accessDataView.networkInfoIcon,
                    "",
                    content,
                    position
                )
            )
            TooltipHelper.getTooltip(
                context,
                childFragmentManager,
                localizationManager.f("global.next"),
                localizationManager.f("components.tooltip.got-it-button")
            )?.show(requireActivity(), childFragmentManager, "SHOWCASE_TAG", items)
        }
    }
}
