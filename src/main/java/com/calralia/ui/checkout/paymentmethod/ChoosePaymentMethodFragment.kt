// Written from its Hilt base, injectors, arguments, directions, binding and view model (ViewState); the
// older com/calvania payment_method copy reads another model. The gateways the checkout can use: the
// card row opens the saved cards (or adding one when there are none), Google Pay its own row, each
// other gateway a row; with organisation mode on and organisations that bill, a personal and a business
// tab, the business one listing them. The choice goes back to the checkout through CheckoutPaymentFlow.
package com.calralia.ui.checkout.paymentmethod

import analytics.Mobilytics
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.analytics8.EventTracker
import app.callback.setGone
import app.callback.setVisible
import app.event.EventObserver
import app.localization.LocaleHolder
import app.localization.billToOrganization
import app.localization.getChoosePaymentMethodSubtitle
import app.localization.getChoosePaymentMethodTitle
import app.localization.paymentMethodBusinessUppercase
import app.localization.paymentMethodPersonalUppercase
import app.localization.paymentSelectButton
import app.navigation3.navigateWithDirection
import app.ui.common.FragmentViewBindingDelegate
import app.util.CheckoutPaymentFlow
import app.util.collectViewWhenCreated
import com.calralia.app.databinding.FragmentChoosePaymentMethodBinding
import com.calralia.common.io.model.CalraliaPaymentMethod
import com.calralia.common.io.model.InternalCheckoutPaymentMethodModel
import com.calralia.sdk.model.Gateway
import com.calralia.sdk.model.GatewayType
import com.calralia.ui.checkout.securecheckout.savedcardslist.SavedCardsListDirections
import com.calvania.calralia.R
import featureflags.FeatureFlagChecker
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import paymentmethod.OrganisationPaymentMethods

/**
 * Screen state comes from ViewState: uiState and selectedTab are combined and redrawn by show,
 * while one-shot LiveData events drive the loading overlay and the jump to adding a card. A chosen
 * gateway or organisation leaves by emitting on CheckoutPaymentFlow and navigating up. Only a card
 * added for a renewal comes back as a fragment result.
 */
class ChoosePaymentMethodFragment : Hilt_ChoosePaymentMethodFragment(R.layout.fragment_choose_payment_method) {

    /**
     * show treats NONE like PERSONAL: only BUSINESS switches to the organisation list.
     */
    enum class PaymentTab { NONE, PERSONAL, BUSINESS }

    @Inject
    lateinit var eventManager: EventTracker

    @Inject
    lateinit var settingsStore: FeatureFlagChecker

    @Inject
    lateinit var mobilytics: Mobilytics

    private val binding: FragmentChoosePaymentMethodBinding by FragmentViewBindingDelegate(FragmentChoosePaymentMethodBinding::class.java, this)

    /**
     * viewModels() scopes the model to this fragment, so its uiState outlives the view; the load
     * at the end of onViewCreated relies on this to skip fetching again.
     */
    private val viewModel: ViewState by viewModels()

    private lateinit var args: ChoosePaymentMethodFragmentArgs

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        args = ChoosePaymentMethodFragmentArgs.fromBundle(requireArguments())
        binding.title.text = LocaleHolder.getChoosePaymentMethodTitle()
        binding.titleDesc.tvDescription?.text = LocaleHolder.getChoosePaymentMethodSubtitle()
        binding.tabButton.text = LocaleHolder.paymentMethodPersonalUppercase
        binding.secondTabButton.text = LocaleHolder.paymentMethodBusinessUppercase
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        binding.tabButton.setOnClickListener { viewModel.setSelectedTab(PaymentTab.PERSONAL) }
        binding.secondTabButton.setOnClickListener { viewModel.setSelectedTab(PaymentTab.BUSINESS) }
        binding.paymentMethod.ctaButton.text = LocaleHolder.paymentSelectButton()
        // The first callback asks the view model to fetch the gateways again; the second passes a
        // tapped gateway to choose.
        val adapter = PaymentMethodAdapter({ viewModel.fetchGateways() }, { choose(it) })
        binding.recyclerView.adapter = adapter

        // These events only toggle the overlay; show also sets it from uiState, so whichever runs
        // last decides.
        viewModel.loadingLiveData.observe(viewLifecycleOwner, EventObserver { binding.loading.showLoading() })
        viewModel.errorLiveData.observe(viewLifecycleOwner, EventObserver { binding.loading.hideLoading() })
        // No saved card (or the list failed): straight to adding one.
        viewModel.completionLiveData.observe(viewLifecycleOwner, EventObserver {
            // fromDuringPayment is the negation of isFromRenewalDialog: opened from a renewal
            // dialog gives false and true, opened from checkout gives true and false.
            findNavController().navigateWithDirection(
                SavedCardsListDirections.actionToAddNewCard()
                    .setFromDuringPayment(!args.isFromRenewalDialog)
                    .setIsFromRenewalDialog(args.isFromRenewalDialog)
            )
        })
        // The card added for a renewal is handed back as the selected card, as the saved-card list hands on one added from it.
        setFragmentResultListener("saveCardId") { _, bundle ->
            setFragmentResult("selectedCardId", bundleOf("selectedCardId" to bundle.getInt("saveCardId")))
            // Navigating up after setting the result leaves this screen. If the bundle has no
            // saveCardId, getInt yields 0 and 0 is passed on.
            findNavController().navigateUp()
        }
        collectViewWhenCreated {
            // Saved cards: their list, which hands the card on and comes back to the screen that opened this one.
            launch {
                viewModel.events.collect {
                    // Without a previous back-stack entry the event is dropped; that entry's
                    // destination id goes to the saved-card list so it can return there.
                    val back = findNavController().previousBackStackEntry?.destination?.id ?: return@collect
                    findNavController().navigateWithDirection(
                        ChoosePaymentMethodDirections.actionToSavedCardsList(args.isFromRenewalDialog, back)
                    )
                }
            }
            launch {
                // combine redraws when either flow changes, once both have emitted.
                viewModel.uiState.combine(viewModel.selectedTab) { state, tab -> state to tab }.collect { (state, tab) ->
                    show(state, tab, adapter)
                }
            }
        }
        viewModel.selectTab(args.isBillToOrganization)
        // A Success the view model already holds, for example after coming back from the
        // saved-card list, is reused; any other state, Loading included, starts a load.
        if (viewModel.uiState.value !is PaymentMethodState.Success) {
            viewModel.loadPaymentMethods(args.operatorCountrySlug, args.isFromRenewalDialog)
        }
    }

    private fun show(state: PaymentMethodState, tab: PaymentTab, adapter: PaymentMethodAdapter) {
        // Other states only set the overlay: Loading shows it, every other state hides it. Tabs
        // and lists keep what they last showed.
        if (state !is PaymentMethodState.Success) {
            if (state is PaymentMethodState.Loading) binding.loading.showLoading() else binding.loading.hideLoading()
            return
        }
        binding.loading.hideLoading()
        // The tabs only where organisation mode is on and an organisation bills the account.
        val tabs = viewModel.isOrganizationModeEnabled() && state.organisations.isNotEmpty()
        // With BUSINESS selected but no organisations, tabs and business are both false, so the
        // personal list shows and the tabs are gone.
        val business = tabs && tab == PaymentTab.BUSINESS
        listOf(binding.tabButton, binding.secondTabButton).forEach { if (tabs) it.setVisible() else it.setGone() }
        if (business) {
            binding.secondTabButton.applySelectedStyle()
            binding.tabButton.applyUnselectedStyle()
        } else {
            binding.tabButton.applySelectedStyle()
            binding.secondTabButton.applyUnselectedStyle()
        }
        // Google Pay has its own row (for a renewal only where renewals may use it); the balance is applied on the checkout.
        val googlePay = state.gateways.firstOrNull { it.gatewayType == GatewayType.GOOGLE_PAY }
            ?.takeIf { !args.isFromRenewalDialog || state.showGooglePayForRenewals }
        // From a renewal dialog with showGooglePayForRenewals false, googlePay is null and the row
        // hides; on the business tab the row hides even when Google Pay exists.
        if (googlePay != null && !business) {
            binding.paymentMethod.root.setVisible()
            binding.paymentMethod.titleText.text = googlePay.title
            binding.paymentMethod.root.setOnClickListener { choose(googlePay) }
        } else {
            binding.paymentMethod.root.setGone()
        }
        // On the business tab a ComposeView takes the list's place, and setContent runs again with
        // the current organisations on each redraw.
        if (business) {
            binding.recyclerView.setGone()
            binding.composeView.setVisible()
            binding.composeView.setContent {
                OrganisationPaymentMethods(state.organisations, onClick = { id -> chooseOrganisation(id, state) })
            }
        } else {
            binding.composeView.setGone()
            binding.recyclerView.setVisible()
            // Google Pay is left out here because it has its own row; AIR_MONEY is left out as
            // well.
            adapter.setGateways(state.gateways.filterNot { it.gatewayType == GatewayType.GOOGLE_PAY || it.gatewayType == GatewayType.AIR_MONEY })
        }
    }

    private fun choose(gateway: Gateway) {
        // A gateway whose type value matches no CalraliaPaymentMethod id is ignored: nothing is
        // emitted and the screen stays open.
        val method = CalraliaPaymentMethod.entries.firstOrNull { it.id == gateway.gatewayType.value } ?: return
        CheckoutPaymentFlow.emitPaymentMethod(
            CheckoutPaymentFlow.PaymentMethodEvent.Regular(
                InternalCheckoutPaymentMethodModel(
                    paymentMethodId = gateway.gatewayType,
                    paymentMethod = method,
                    paymentMethodImageUrl = gateway.image?.url,
                    paymentMethodDarkImageUrl = gateway.darkImage?.url,
                    paymentMethodTitle = gateway.title,
                )
            )
        )
        findNavController().navigateUp()
    }

    private fun chooseOrganisation(id: String, state: PaymentMethodState.Success) {
        // The Compose list hands back the id as a string, so it is compared with the inner id's
        // string form; an unknown id leaves the screen open with nothing emitted.
        val organisation = state.organisations.firstOrNull { it.id.id.toString() == id } ?: return
        // The event carries the BILL_TO_ORGANIZATION type and the organisation's id; a null name
        // gives the label an empty string.
        CheckoutPaymentFlow.emitPaymentMethod(
            CheckoutPaymentFlow.PaymentMethodEvent.Organisation(
                InternalCheckoutPaymentMethodModel(
                    paymentMethodId = GatewayType.BILL_TO_ORGANIZATION,
                    paymentMethod = CalraliaPaymentMethod.billToOrganization,
                    paymentMethodTitle = LocaleHolder.billToOrganization(organisation.name.orEmpty()),
                    organisationId = organisation.id,
                )
            )
        )
        findNavController().navigateUp()
    }
}
