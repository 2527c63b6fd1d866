// Written from its callers (the graph's BriveDexFragmentInjector/MembersInjector, BriveDexFragmentArgs, MySimDirections'
// actionBriveDex) and the older com.calvania copy: the eSIM detail, the built SimDetailsScreen over BriveDexViewModel.
package com.calralia.mysim.presentation

import analytics.AnalyticsManager
import analytics.Mobilytics
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.brivedex.BriveDexAction
import app.brivedex.BriveDexState
import app.event.Event
import app.extensions.showErrorAlertForFragment
import app.extensions.showSuccessAlertForFragment
import app.localization.LocaleHolder
import app.localization.cancelButton
import app.localization.deleteEsimButton
import app.localization.deleteEsimTitle
import app.localization.getArchiveEsimPositiveButton
import app.localization.getArchiveEsimTitle
import app.localization.getRestoreEsimPositiveButton
import app.localization.getRestoreEsimTitle
import app.localization.getRenameEsimMinimumLengthError
import app.localization.getRenameEsimRequiredError
import app.localization.renameEsimButton
import app.localization.renameEsimPlaceholder
import app.localization.renameEsimSubtitle
import app.localization.renameEsimTitle
import app.theme.TrekTheme
import app.util.copyToClipboard
import com.calralia.additionalinfo.presentation.AdditionalInfoBuilder
import com.calralia.additionalinfo.presentation.AdditionalInformationFragment
import com.calralia.autorenewal.presentation.v1.HowRenewalWorkActivity
import com.calralia.designsystem.inputviews.InputType
import com.calralia.designsystem.inputviews.rules.MinLengthRule
import com.calralia.modal.CalraliaDialog
import com.calralia.modal.showPromotionDialog
import com.calralia.mobilytics.event.navigation.ScreenName
import com.calralia.mysim.databinding.FragmentBriveDexBinding
import com.calralia.mysim.presentation.navigation.MySimNavigator
import com.calralia.sdk.model.ListFilter
import com.calralia.sdk.model.SimDisplayMode
import com.calvania.calralia.R
import dagger.hilt.android.AndroidEntryPoint
import dialog.ButtonStyle
import dialog.DialogButton
import dialog.DialogModel
import dialog.DialogTextField
import dialog.DialogType
import javax.inject.Inject
import kotlinx.coroutines.launch
import preferences.PreferenceStorage
import xd.KycTipsNavigator

@AndroidEntryPoint
class BriveDexFragment : Hilt_BriveDexFragment() {

    @Inject
    lateinit var mobilytics: Mobilytics

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var mySimNavigator: MySimNavigator

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    private val viewModel: BriveDexViewModel by viewModels()

    private var binding: FragmentBriveDexBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentBriveDexBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        val args = BriveDexFragmentArgs.fromBundle(requireArguments())
        // The list's tab names the mode: its archived tab opens an archived eSIM, every other one an active eSIM.
        val mode = if (args.simType == ListFilter.Archived.value) SimDisplayMode.Archived else SimDisplayMode.Active
        if (viewModel.getSimId() != args.simId) viewModel.loadSimDetails(args.simId, mode)

        binding.toolbar.setNavigationOnClickListener { navigateBack() }
        // The system back closes the detail the same way, handing its result back.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { navigateBack() }
        // The toolbar's icon opens the eSIM's actions, as the older tree's detail opens them from its more button.
        binding.iconImage.setOnClickListener { showActions() }
        binding.composeView.setContent {
            TrekTheme {
                val state by viewModel.getViewState().collectAsState()
                SimDetailsScreen(state, sendUserIntent = ::onAction)
            }
        }
        // The toolbar names the eSIM once it has loaded.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getViewState().collect { state ->
                (state.simItemAndUsage as? BriveDexState.Success)?.let { binding.titleText.text = it.simItem.label }
            }
        }
        // A top-up's package, once looked up, opens its checkout for this eSIM.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getPackageFlow().collect {
                mySimNavigator.navigateToPackageSetup(findNavController(), it.simID, it.packageResponse.id)
            }
        }
        // A deleted eSIM's detail closes.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.getDorriVoFlow().collect { findNavController().popBackStack() } }
        // A renewal without a usable card asks for a payment method.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.getSuccessRenewal().collect { openPaymentMethods() } }
        // The card the renewal's picker hands back (its saved-card list's result) is the one the eSIM renews with.
        setFragmentResultListener(MySimNavigator.SELECTED_CARD_ID) { _, result ->
            viewModel.changeRenewal(true, result.getInt(MySimNavigator.SELECTED_CARD_ID))
        }
        viewModel.getLoadingLiveData().observe(viewLifecycleOwner) { it.handle { binding.loadingView.showLoading() } }
        viewModel.getProgressLiveData().observe(viewLifecycleOwner) { it.handle { binding.loadingView.hideLoading() } }
        viewModel.getMessageLiveData().observe(viewLifecycleOwner) { it.handle { message -> showSuccessAlertForFragment(message as String?) } }
        viewModel.getErrorLiveData().observe(viewLifecycleOwner) { it.handle { message -> showErrorAlertForFragment(message as String?) } }
    }

    override fun onResume() {
        super.onResume()
        mobilytics.trackScreen(ScreenName.ESIM_DETAILS)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun Event?.handle(block: (Any?) -> Unit) {
        this?.getContentIfNotHandled()?.let(block)
    }

    private fun onAction(action: BriveDexAction) {
        when (action) {
            is BriveDexAction.CopyIccid -> requireContext().copyToClipboard("iccid", action.iccid)
            is BriveDexAction.CopyPhoneNumber -> requireContext().copyToClipboard("phone", action.phoneNumber)
            is BriveDexAction.ActivatePackage -> viewModel.applyPackage(action.packageId)
            is BriveDexAction.UpdateAutoRenewStatus -> viewModel.changeRenewal(action.status)
            BriveDexAction.RefreshTopupClick -> viewModel.refreshSimData(initiatedByUser = true)
            BriveDexAction.ShowPackageHistory ->
                PackageHistoryFragment.newInstance(viewModel.getPackagesList()).show(childFragmentManager, null)
            BriveDexAction.ShowOrdersClick ->
                KycTipsNavigator.navigateSafely(findNavController(), ActionOnlyNavDirections(R.id.action_to_orders))
            BriveDexAction.ContactUsClick ->
                KycTipsNavigator.navigateSafely(findNavController(), ActionOnlyNavDirections(R.id.action_to_contact_us))
            BriveDexAction.InstallEsimClick -> KycTipsNavigator.navigateSafely(
                findNavController(),
                BriveDexFragmentDirections.actionToInstallation(BriveDexFragmentArgs.fromBundle(requireArguments()).simId),
            )
            is BriveDexAction.TopUpClick -> viewModel.fetchZentaLix(action.packageId)
            BriveDexAction.ManagePayment -> openPaymentMethods()
            is BriveDexAction.ShowCoverage -> mySimNavigator.showCountrySearch(parentFragmentManager, action.operator.country)
            is BriveDexAction.ShowPromotionInfo -> action.promo.showPromotionDialog(parentFragmentManager)
            // The renewal explainer is the v1 activity; the operator's details the sheet the package detail opens.
            BriveDexAction.HowRenewalWorksClick -> startActivity(Intent(requireContext(), HowRenewalWorkActivity::class.java))
            is BriveDexAction.ShowMoreClick -> AdditionalInformationFragment.newInstance(
                AdditionalInfoBuilder.buildAdditionalInfo(action.operator, isIpRoutingEnabled = viewModel.isRoutingIpEnabled()),
                action.operator,
            ).show(parentFragmentManager, null)
        }
    }

    // The actions sheet of the loaded eSIM; its choices go to the view model's rename, archive, restore and delete (the last three once confirmed).
    private fun showActions() {
        val state = viewModel.getViewState().value
        val sim = (state.simItemAndUsage as? BriveDexState.Success)?.simItem ?: return
        val arguments = bundleOf("extra_esim_action_is_archived" to sim.isArchived, "extra_esim_action_has_active_packages" to state.packagesState.hasActive)
        EsimActionsSheetFragment.newInstance(arguments, object : EsimActionsSheetFragment.ActionListener {
            override fun onActionSelected(id: Int) {
                when (id) {
                    R.id.tvRename -> showRenameDialog(sim.label)
                    R.id.tvArchive -> confirm(LocaleHolder.getArchiveEsimTitle(), LocaleHolder.getArchiveEsimPositiveButton(), ButtonStyle.SECONDARY) { viewModel.archiveSim(null) }
                    R.id.tvUnarchive -> confirm(LocaleHolder.getRestoreEsimTitle(), LocaleHolder.getRestoreEsimPositiveButton(), ButtonStyle.SECONDARY) { viewModel.activateSim() }
                    R.id.tvDelete -> confirm(LocaleHolder.deleteEsimTitle, LocaleHolder.deleteEsimButton, ButtonStyle.DESTRUCTIVE) { viewModel.dorriVo(null) }
                }
            }
        }).show(childFragmentManager, null)
    }

    // Archive, restore and delete each ask first, as the older tree's detail does: cancel on the left, the action on the right.
    private fun confirm(title: String, action: String, style: ButtonStyle, onConfirm: () -> Unit) {
        CalraliaDialog.newInstance(
            DialogModel(
                style = DialogType.doubleAction,
                title = title,
                leftButton = DialogButton(style = ButtonStyle.SECONDARY, title = LocaleHolder.cancelButton),
                rightButton = DialogButton(style = style, title = action, completion = { onConfirm() }),
            ),
        ).show(childFragmentManager, null)
    }

    // The older tree's rename dialog: the new name, of two characters at least.
    private fun showRenameDialog(label: String?) {
        CalraliaDialog.newInstance(
            DialogModel(
                style = DialogType.singleTextField,
                title = LocaleHolder.renameEsimTitle(),
                subtitle = LocaleHolder.renameEsimSubtitle(),
                firstTextField = DialogTextField(
                    placeholder = LocaleHolder.renameEsimPlaceholder,
                    defaultText = label,
                    validationRule = listOf(
                        MinLengthRule(LocaleHolder.getRenameEsimRequiredError()),
                        MinLengthRule(LocaleHolder.getRenameEsimMinimumLengthError(), 2),
                    ),
                    type = InputType.REGULAR,
                ),
                leftButton = DialogButton(style = ButtonStyle.SECONDARY, title = LocaleHolder.cancelButton),
                rightButton = DialogButton(
                    style = ButtonStyle.PRIMARY,
                    title = LocaleHolder.renameEsimButton(),
                    completion = { name -> name?.let { viewModel.renameSim(it.toString(), null) } },
                ),
            ),
        ).show(childFragmentManager, null)
    }

    // The list reads what changed here (renamed, archived, ...) from its own entry under "sim_result_data", as the
    // older tree's detail hands it back on leaving.
    private fun navigateBack() {
        findNavController().previousBackStackEntry?.savedStateHandle?.set("sim_result_data", viewModel.getEsimResult())
        findNavController().popBackStack()
    }

    // The renewal's payment methods, for the countries of the eSIM's operator: the navigator's third argument lands as the
    // picker's isFromRenewalDialog, so true opens it in renewal mode.
    private fun openPaymentMethods() {
        val slug = viewModel.getSimOperator()?.country?.firstOrNull()?.slug
        mySimNavigator.navigateToPaymentMethod(findNavController(), slug, true, false, viewModel.getSimId())
    }
}
