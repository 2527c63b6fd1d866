/*
 * Drives a store package detail screen. initialLoad adds a back-button listener and starts
 * collectors on two view models, and refresh shows the loader and asks the detail view model to
 * load the package named by the navigation argument. Each collector runs in the view lifecycle
 * scope and maps a state or event onto the binding: the loader, alert messages, the notify button
 * label, the promotions pager and the KYC button. The collectors share mutable flags. isKycPending
 * is set by the reminder and payment states and picks the notify label. kycRedirectPending links a
 * successful KYC result to a purchase once a fresh KYC status arrives.
 */
package com.calralia.ui.store.packagedetail

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.calralia.modal.PromotionUtils
import com.calralia.sdk.model.IdentityAuthenticationStatus
import com.calralia.sdk.model.Package
import com.calralia.ui.store.HorizontalPackageAdapter
import com.calralia.util.utils.OtherUtils
import dagger.hilt.android.AndroidEntryPoint
import detail.PackageDetailEvent
import packagedetail.PackageDetailViewModel
import extensions.showErrorAlert
import extensions.showInfoAlertForFragment
import extensions.showSuccessAlert
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kyc.KycHandler
import app.localization.LocaleHolder
import app.localization.availableTopupsTitle
import app.localization.dontNotifyButton
import app.localization.notifyWhenAvailableButton
import app.localization.removeStockNotificationMessage
import app.localization.stockNotificationSuccessMessage
import app.packages2.PackagesViewModel

@AndroidEntryPoint
class PackageDetailFragment : BaseFragment<FragmentPackageDetailBinding>(FragmentPackageDetailBinding::inflate) {

    /**
     * Detail view model. It supplies kycStatus, kycState, events and buyUnitsRequested, and
     * receives the load, KYC and purchase calls.
     */
    val viewModel: PackageDetailViewModel by viewModels()
    /**
     * Obtained with viewModels(), so it is scoped to this fragment. It supplies the reminder,
     * price, payment and promotions states.
     */
    private val packagesViewModel: PackagesViewModel by viewModels()
    private val args: PackageDetailFragmentArgs by navArgs()
    /**
     * Read only after the isInitialized check in the KYC collector, so statuses that arrive before
     * it is set skip the view tracking.
     */
    private lateinit var newPackage: Package
    /**
     * When null, the KYC button receives the -1 fallback and the payment success message gets an
     * empty operator title.
     */
    private var selectedPackage: Package? = null
    /**
     * Set true by payment success and by a Loaded reminder with isEnabled. Set false by price
     * success and by a KYC status with no redirect pending. updateRemindMeButtonLabel reads it to
     * choose the notify button text.
     */
    private var isKycPending: Boolean = false
    /**
     * True when the last promotions Success carried at least one item.
     */
    private var kycVisibilityRequested: Boolean = false
    /**
     * Set by onKycSuccess and consumed by the next kycStatus emission, so one KYC success starts
     * at most one purchase.
     */
    private var kycRedirectPending: Boolean = false
    private var kycRewardPending: Boolean = false

    /**
     * Each observer launches its own coroutine in viewLifecycleOwner's scope, so all of them stop
     * when the view is destroyed. None of them loads data; that is done by refresh.
     */
    override fun initialLoad(savedInstanceState: Bundle?) {
        setupListeners()
        observePayments()
        observeKyc()
        observeUnits()
        observePrice()
        observeReminder()
        observeEvents()
        observePromotions()
        observeKycResult()
    }

    override fun refresh(savedInstanceState: Bundle?) {
        showLoading()
        // The loader stays visible until a later state from one of the collectors calls
        // hideLoading.
        viewModel.getFreemium(binding.importedTitle, null, args.packageId)
    }

    private fun setupListeners() {
        binding.backFromTopupDetail.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun observeKyc() {
        // Registered on the activity's fragment manager, so a result posted under "migrate-kyc" by
        // another fragment triggers a fresh KYC fetch while this view is alive.
        requireActivity().supportFragmentManager.setFragmentResultListener("migrate-kyc", viewLifecycleOwner) { _, _ ->
            viewModel.getKyc()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each status tracks the package view when newPackage is set, may clear isKycPending,
            // and then sets the KYC button visibility.
            viewModel.kycStatus.collect { kycStatus ->
                if (::newPackage.isInitialized) viewModel.trackPackageViewed(newPackage, kycStatus)
                updateBalanceRequestState(kycStatus)
                // -1 when the package has no operator
                renderKycStatusFromResult(kycStatus, selectedPackage?.operator?.kycVerify ?: -1)

                // Reached after onKycSuccess called getKyc, so the purchase runs after the
                // refreshed status arrives. Clearing the flag first keeps later emissions from
                // buying again.
                if (kycRedirectPending) {
                    kycRedirectPending = false
                    kycRewardPending = false
                    triggerPurchase()
                }
            }
        }
    }

    private fun observeUnits() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission runs purchaseCalraliaPackage, the same path taken after a KYC success.
            viewModel.buyUnitsRequested.collect {
                onBuyUnitsRequestedInternal()
            }
        }
    }

    private fun observeReminder() {
        viewLifecycleOwner.lifecycleScope.launch {
            packagesViewModel.reminderState.collect { state ->
                when (state) {
                    // Idle also hides the stock reminder block.
                    PackagesViewModel.ReminderState.Idle -> {
                        hideStockReminder()
                        hideLoading()
                    }

                    PackagesViewModel.ReminderState.Loading -> showLoading()
                    is PackagesViewModel.ReminderState.Loaded -> {
                        // The reminder flag reuses isKycPending. For example, isEnabled true gives
                        // the dontNotifyButton label.
                        isKycPending = state.isEnabled
                        updateRemindMeButtonLabel()
                        hideLoading()
                    }
                }
            }
        }
    }

    private fun observePrice() {
        viewLifecycleOwner.lifecycleScope.launch {
            packagesViewModel.priceState.collect { state ->
                when (state) {
                    is PackagesViewModel.IdentityState.IdentityError -> {
                        hideLoading()
                        showErrorAlert(state.message)
                    }

                    PackagesViewModel.IdentityState.IdentityLoading -> showLoading()
                    // This success means the stock reminder was removed: the flag is cleared and
                    // the button goes back to notifyWhenAvailableButton.
                    PackagesViewModel.IdentityState.IdentitySuccess -> {
                        isKycPending = false
                        showInfoAlertForFragment(LocaleHolder.removeStockNotificationMessage)
                        binding.buttonNotify.text = LocaleHolder.notifyWhenAvailableButton
                        hideLoading()
                    }
                }
            }
        }
    }

    private fun observePayments() {
        viewLifecycleOwner.lifecycleScope.launch {
            packagesViewModel.paymentState.collect { state ->
                when (state) {
                    PackagesViewModel.IdentityState.IdentityLoading -> showLoading()
                    is PackagesViewModel.IdentityState.IdentityError -> {
                        hideLoading()
                        showErrorAlert(state.message)
                    }

                    // This success means the stock reminder was set: the flag is raised, the
                    // message names the operator title, and the button switches to
                    // dontNotifyButton.
                    PackagesViewModel.IdentityState.IdentitySuccess -> {
                        isKycPending = true
                        showInfoAlertForFragment(LocaleHolder.stockNotificationSuccessMessage(selectedPackage?.operator?.title ?: ""))
                        binding.buttonNotify.text = LocaleHolder.dontNotifyButton
                        hideLoading()
                    }
                }
            }
        }
    }

    private fun observeEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { event ->
                when (event) {
                    is PackageDetailEvent.Completed -> {
                        findNavController().Z()
                        requireActivity().showSuccessAlert(event.message)
                    }

                    PackageDetailEvent.Loading -> showLoading()
                    is PackageDetailEvent.Redirect -> handleRedirect(event)
                    // Idle needs no UI change.
                    PackageDetailEvent.Idle -> Unit
                }
            }
        }
    }

    private fun observePromotions() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels any unfinished handling of a promotions state when a newer one
            // arrives.
            packagesViewModel.promotionsState.collectLatest { state ->
                when (state) {
                    is PackagesViewModel.PromotionsState.Success -> {
                        // A new adapter is built for every Success. Tapping an item shows that
                        // promotion through PromotionUtils on the child fragment manager.
                        binding.topupsPager.adapter = HorizontalPackageAdapter(state.data) { promotion ->
                            PromotionUtils.showPromotion(promotion, childFragmentManager)
                        }
                        showPromotions()
                        onPagerStateChanged(state.data.size)
                        // For example, 4 items give the localized title followed by "(4)".
                        binding.textAvailableTopups.text = "${LocaleHolder.availableTopupsTitle()} (${state.data.size})"
                        onEmptyStateChanged(state.data.isEmpty())
                        hideLoading()
                    }

                    is PackagesViewModel.PromotionsState.Error -> {
                        hideLoading()
                        showErrorAlert(state.message)
                    }

                    PackagesViewModel.PromotionsState.Loading -> showLoading()
                    PackagesViewModel.PromotionsState.Empty -> hideLoading()
                }
            }
        }
    }

    private fun observeKycResult() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.kycState.collectLatest { state ->
                if (binding.buttonKyc.isVisible) {
                    OtherUtils.listenRewardType(childFragmentManager, requireActivity())
                }
                // Only Success acts; Failure, Loading and Idle are ignored.
                when (state) {
                    is KycHandler.State.Success -> onKycSuccess(state)
                    is KycHandler.State.Failure, KycHandler.State.Loading, KycHandler.State.Idle -> Unit
                }
            }
        }
    }

    private fun triggerPurchase() { onBuyUnitsRequestedInternal() }
    private fun onEmptyStateChanged(isEmpty: Boolean) { kycVisibilityRequested = !isEmpty }
    private fun onBuyUnitsRequestedInternal() { viewModel.purchaseCalraliaPackage() }
    private fun onPagerStateChanged(state: Int) {
        // With exactly one item the pager shows page 0. Any other count, including 0, selects page
        // 1; for example, 3 promotions open on the second page.
        binding.topupsPager.currentItem = if (state == 1) 0 else 1
    }
    private fun showPromotions() {
        binding.topupsPager.isVisible = true
    }
    private fun hideStockReminder() {
        binding.stockPackageState.isVisible = false
    }
    private fun updateRemindMeButtonLabel() {
        binding.buttonNotify.text = if (isKycPending) LocaleHolder.dontNotifyButton else LocaleHolder.notifyWhenAvailableButton
    }
    private fun handleRedirect(event: PackageDetailEvent.Redirect) {
        hideLoading()
    }
    private fun onKycSuccess(state: KycHandler.State.Success) {
        kycRedirectPending = true
        viewModel.getKyc()
    }
    private fun renderKycStatusFromResult(status: IdentityAuthenticationStatus, kycVerify: Int) {
        // Visible only when kycVerify is above zero, so both 0 and the -1 fallback hide the
        // button.
        binding.buttonKyc.isVisible = kycVerify > 0
    }
    private fun updateBalanceRequestState(status: IdentityAuthenticationStatus) {
        // Can only clear the flag. A pending redirect, or a flag that is already false, leaves it
        // unchanged.
        if (!status.isRedirectPending && isKycPending) {
            isKycPending = false
        }
    }
}
