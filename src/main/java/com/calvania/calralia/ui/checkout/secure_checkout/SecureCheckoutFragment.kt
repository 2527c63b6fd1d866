/*
 * Runs a checkout screen. It loads checkout data through the view model for the country and
 * operator ids from the navigation arguments, shows price, SIM, summary and payment method, and
 * sends taps on the payment buttons back to the view model. Data flows one way: the view model
 * posts Event-wrapped values to LiveData, the observers registered in initObservers update the
 * binding or navigate, and clicks call view-model methods. The apply-code flow shares state
 * through an activity-scoped ApplyCodeViewModel, and this fragment clears that store once a code
 * is applied, the apply sheet is dismissed while idle, or the fragment is destroyed for good.
 * onViewCreated runs binding setup, loading and texts once, but re-attaches listeners and
 * observers for every new view.
 */
package com.calvania.calralia.ui.checkout.secure_checkout

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.Checkout
import com.calvania.calralia.shared.model.Contents
import com.calvania.calralia.shared.model.Event
import com.calvania.calralia.shared.model.EventObserver
import com.calvania.calralia.shared.model.InternalCheckoutPaymentMethodModel
import com.calvania.calralia.shared.model.PaymentCompleteResponse
import com.calvania.calralia.shared.model.toPaymentDetailsList
import com.calvania.calralia.shared.type.CalraliaPaymentMethod
import com.calvania.calralia.shared.type.GatewayType
import com.calvania.calralia.ui.checkout.saved_cards.SavedCardsFragment
import com.calvania.calralia.ui.checkout.secure_checkout.apply_code.ApplyCodeViewModel
import com.calvania.calralia.util.analytics.EventManager
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.event.EventCategory
import com.calvania.calralia.util.events.CalraliaEvents
import com.calvania.calralia.util.events.IAnalyticsType
import com.calvania.calralia.util.findNavController
import com.calvania.calralia.util.isCorrectDestination
import com.calvania.calralia.util.makeLinks
import com.calvania.calralia.util.showError
import com.calvania.calralia.util.showSucces
import com.calvania.calralia.util.startWebview
import com.calvania.calralia.util.uri.UriHelper
import com.calvania.calralia.view.dialog.CalraliaDialog
import config.CountryOrderConfig
import databinding.FragmentSecureCheckoutBinding
import dialog.ButtonStyle
import dialog.DialogButton
import dialog.DialogConfig
import dialog.DialogType
import app.callback.setGone as gone
import app.callback.setVisible as visible
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import localization.LocalizationManager
import style.CreditCardsViewActions
import summary.ApplyCodeState

/**
 * The layout id passed to the base type is the one FragmentSecureCheckoutBinding inflates;
 * binding, isViewInflated and the overridden members are used through that base type.
 */
class SecureCheckoutFragment :
    Hilt_SecureCheckoutFragment<FragmentSecureCheckoutBinding, SecureCheckoutViewModel>(R.layout.fragment_secure_checkout) {

    /**
     * Injected and used for every user-facing string on this screen, looked up by key, including
     * URL and dialog texts.
     */
    @Inject
    override lateinit var localizationManager: LocalizationManager

    /**
     * Receives the CalraliaEvents analytics (page viewed, agreement errors, double-charge
     * warning); the other events go through EventManager instead.
     */
    @Inject
    lateinit var analyticsManager: IAnalyticsType

    /**
     * Stays null until the first onViewCreated finds arguments; without them load receives null
     * country and operator ids.
     */
    private var navArgs: SecureCheckoutFragmentArgs? = null

    /**
     * Scoped to this fragment, so it outlives view recreation and keeps selections such as
     * policyChecked and selectedPaymentMethod between views.
     */
    override val viewModel: SecureCheckoutViewModel by viewModels()
    // Read from the activity's store on each use, so it follows the new one made after that store
    // is cleared.
    private val applyCodeViewModel: ApplyCodeViewModel
        get() = ViewModelProvider(requireActivity())[ApplyCodeViewModel::class.java]

    /**
     * Creating the view again, for example when coming back from a destination on the back stack,
     * skips the one-time block because isViewInflated stays true, so data is not loaded a second
     * time.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isViewInflated) {
            arguments?.let {
                navArgs = SecureCheckoutFragmentArgs.fromBundle(it)
            }
            binding.viewModel = viewModel
            binding.translator = localizationManager
            loadData()
            setupTexts()
            isViewInflated = true
        }
        // These run on every view because listeners belong to the current binding views and
        // observers to the current viewLifecycleOwner.
        setupClickListeners()
        initObservers()
    }

    /**
     * The flow is collected with an empty collector only to run it; whatever it emits is discarded
     * here, and the screen updates through the view model's events instead. The job is cancelled
     * when the view is destroyed.
     */
    private fun loadData() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            viewModel.load(
                navArgs?.countryId,
                navArgs?.operatorId
            ).collect { }
        }
    }

    /**
     * When the fragment is already detached, activity is null and nothing is cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Clearing the activity's store drops the activity-scoped view models, ApplyCodeViewModel
        // among them, so a later checkout does not receive an applied code or completion event
        // left over from this one. A rotation keeps them, as the same checkout comes back.
        if (activity?.isChangingConfigurations == false) activity?.viewModelStore?.clear()
    }

    /**
     * Called from openApplyCode just before it navigates, not from initObservers, so these
     * observers exist only once the user has opened the apply-code screen from this view.
     */
    private fun observeAppliedCode() {
        // The success message depends on usedZenvedex: for 5 the zenvedex message gets
        // formattedUsedZenvedex in place of {amount}; for 0, a negative amount or null the generic
        // code message is used.
        applyCodeViewModel.appliedCheckoutEvent.observe(viewLifecycleOwner, EventObserver { checkout ->
            checkout?.usedZenvedex?.let {
                if (it > 0) {
                    viewModel.applied(
                        localizationManager.getFormatted(
                            "messages.success.used-zenvedex",
                            Pair("{amount}", checkout?.formattedUsedZenvedex)
                        )
                    )
                } else {
                    viewModel.applied(
                        localizationManager.get("messages.success.used-code")
                    )
                }
            } ?: run {
                viewModel.applied(
                    localizationManager.get("messages.success.used-code")
                )
            }
            // Republishing the checkout through this fragment's view model lets the checkoutEvent
            // observer redraw price, SIM and summary.
            viewModel.checkoutEvent.postValue(Event(checkout))
            // Runs after the republish so the button state matches the new price.
            updateStateFromCheckout(checkout)
            // Tells the apply-code side the round is finished and loading has stopped, before the
            // shared store may be cleared.
            applyCodeViewModel.completedEvent.postValue(Event(Unit))
            applyCodeViewModel.loadingEvent.postValue(Event(false))
            // Clearing the store means the applyCodeViewModel getter returns a fresh instance the
            // next time a code is applied.
            if (applyCodeViewModel.completedEvent.value != null) {
                activity?.viewModelStore?.clear()
            }
        })
        // A dismissal clears the shared store only when the last loading event says false; while a
        // request is still loading, the shared view model is kept so its result can arrive.
        applyCodeViewModel.dismissedEvent.observe(viewLifecycleOwner, EventObserver {
            if (applyCodeViewModel.loadingEvent.value?.peekContent() == false) {
                activity?.viewModelStore?.clear()
            }
        })
    }

    /**
     * Exactly 0f selects STATE_AIRPAY; any other price, e.g. 4.99f, or a null checkout selects
     * STATE_DEFAULT.
     */
    private fun updateStateFromCheckout(checkout: Checkout?) {
        checkout?.let {
            if (it.price == 0f) {
                viewModel.stateEvent.postValue(Event(CheckoutState.STATE_AIRPAY))
            } else {
                viewModel.stateEvent.postValue(Event(CheckoutState.STATE_DEFAULT))
            }
        } ?: run {
            viewModel.stateEvent.postValue(Event(CheckoutState.STATE_DEFAULT))
        }
    }

    /**
     * Runs once per fragment instance from the one-time block, so the texts, link spans and
     * page-view event are not repeated on view recreation.
     */
    private fun setupTexts() {
        binding.cvSim.bind(localizationManager)
        binding.summary.bind(localizationManager)
        binding.paymentMethod.bind(localizationManager)
        // The localized terms text carries the {term} and {privacy} placeholders named in the
        // Triples below.
        binding.tvPolicy.tvDescription?.text = localizationManager.get("components.checkout.terms")
        // Each Triple pairs a placeholder with its click handler and its localized label, and the
        // links share one colour and font.
        binding.tvPolicy.tvDescription?.makeLinks(
            arrayOf(
                Triple("{term}", View.OnClickListener { openTermsPage() }, localizationManager.get("global.calralia-terms")),
                Triple("{privacy}", View.OnClickListener { openPrivacyPage() }, localizationManager.get("global.privacy"))
            ),
            requireContext(),
            R.color.primary_text,
            ResourcesCompat.getFont(
                requireContext(),
                R.font.ibm_plex_sans_semi_bold
            )
        )
        // Same pattern as the terms text, with one {learnMore} placeholder that opens the external
        // page.
        binding.tvUnlocked.tvDescription?.text =
            localizationManager.get("components.checkout.network-unlocked-device")
        binding.tvUnlocked.tvDescription?.makeLinks(
            arrayOf(
                Triple("{learnMore}", View.OnClickListener { openLearnMore() }, localizationManager.get("global.learn-more"))
            ),
            requireContext(),
            R.color.primary_text,
            ResourcesCompat.getFont(
                requireContext(),
                R.font.ibm_plex_sans_semi_bold
            )
        )
        // Removing goes through the view model, and the confirmation dialog arrives later through
        // deleteDialogEvent when it is posted.
        binding.summary.tvRemove?.setOnClickListener {
            onRemoveClick()
        }
        // Sent here, inside the one-time setup, so each fragment instance reports one page view.
        sendPageViewed()
        // The initial state is posted before the observers exist; LiveData hands the latest value
        // to the stateEvent observer once initObservers registers it, which then runs applyState.
        viewModel.stateEvent.postValue(Event(CheckoutState.STATE_DEFAULT))
        // The same checkbox-style check also decides whether validateAgreements enforces the boxes
        // and which label sendPageViewed reports.
        if (CountryOrderConfig.getStyle() == CreditCardsViewActions.CHECKBOX.style) {
            binding.tvPolicy.show()
            binding.tvUnlocked.show()
        } else {
            binding.tvPolicy.hide()
            binding.tvUnlocked.hide()
        }
    }

    /**
     * Terms and privacy open inside the app's web-content destination, chosen by the Contents
     * constant.
     */
    private fun openTermsPage() {
        findNavController().navigate(SecureCheckoutFragmentDirections.toWebContent(Contents.TERMS_AND_CONDITIONS))
    }

    private fun openPrivacyPage() {
        findNavController().navigate(SecureCheckoutFragmentDirections.toWebContent(Contents.PRIVACY_POLICY))
    }

    /**
     * Three utm query parameters are added to the localized URL; if the helper returns null, no
     * web view opens.
     */
    private fun openLearnMore() {
        UriHelper.addQueryParameters(
            localizationManager.get("url.checkout.network-unlocked-device-android"),
            arrayOf(
                Pair("utm_source", "app"),
                Pair("utm_medium", "android"),
                Pair("utm_campaign", "have-unlocked-device")
            )
        )?.let {
            startWebview(localizationManager.get("scenes.network.unlocked.navigation-title"), it)
        }
    }

    private fun onRemoveClick() {
        viewModel.removeAppliedCode()
    }

    /**
     * The saved-cards result listener is registered again with each view; the selected card id may
     * be null if the bundle lacks the key.
     */
    private fun setupClickListeners() {
        binding.toolbar.setNavigationOnClickListener { navigateBack() }
        binding.summary.clDefaultView?.setOnClickListener { onApplyCodeClick() }
        binding.paymentMethod.clPaymentSelected?.setOnClickListener { onPaymentSelectedClick() }
        binding.paymentMethod.clSelectPayment?.setOnClickListener { onSelectPaymentClick() }
        binding.btAction.setOnClickListener { onActionClick() }
        binding.btGooglePay.setOnClickListener { onGooglePayClick() }
        binding.lnAirPay.setOnClickListener { onAirPayClick() }
        setFragmentResultListener(SavedCardsFragment.requestKey) { _, bundle ->
            viewModel.selectCard(bundle.getString(SavedCardsFragment.selectedCardKey))
        }
        setupCheckboxes()
    }


    /**
     * The view model holds the checked flags, so each new view restores them, and later ticks are
     * reported back.
     */
    private fun setupCheckboxes() {
        binding.tvPolicy.checkbox?.setOnCheckedChangeListener { _, isChecked -> viewModel.onPolicyChecked(isChecked) }
        binding.tvPolicy.checkbox?.isChecked = viewModel.policyChecked
        binding.tvUnlocked.checkbox?.setOnCheckedChangeListener { _, isChecked -> viewModel.onUnlockedChecked(isChecked) }
        binding.tvUnlocked.checkbox?.isChecked = viewModel.unlockedChecked
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    private fun onApplyCodeClick() {
        openApplyCode()
    }

    private fun onPaymentSelectedClick() {
        openPaymentMethodPicker()
    }

    private fun onSelectPaymentClick() {
        openPaymentMethodPicker()
    }

    /**
     * The coroutine runs in the fragment's lifecycleScope on IO, so it is not cancelled with the
     * view. saveCard reflects the payment-method view's checkbox at tap time.
     */
    private fun onActionClick() {
        if (validateAgreements()) {
            lifecycleScope.launch(Dispatchers.IO) {
                viewModel.startPayment(saveCard = binding.paymentMethod.isChecked)
            }
        }
    }

    /**
     * Makes the same call as onActionClick; this fragment itself does nothing different for Google
     * Pay.
     */
    private fun onGooglePayClick() {
        if (validateAgreements()) {
            lifecycleScope.launch(Dispatchers.IO) {
                viewModel.startPayment(saveCard = binding.paymentMethod.isChecked)
            }
        }
    }

    /**
     * No saveCard argument is passed, so startPayment's default applies for AirPay.
     */
    private fun onAirPayClick() {
        if (validateAgreements()) {
            lifecycleScope.launch(Dispatchers.IO) {
                viewModel.startPayment()
            }
        }
    }

    /**
     * Returns true when no payment method is selected or the style is not the checkbox one.
     * Example: checkbox style with policy ticked and unlocked not ticked gives false, scrolls
     * down, shows the error and logs the analytics event.
     */
    private fun validateAgreements(): Boolean {
        var agreementsValidated = true
        if (viewModel.selectedPaymentMethod?.paymentMethodId != null) {
            if (CountryOrderConfig.getStyle() == CreditCardsViewActions.CHECKBOX.style) {
                agreementsValidated = binding.tvPolicy.isChecked() && binding.tvUnlocked.isChecked()
            }
            if (!agreementsValidated) {
                binding.scrollView.fullScroll(View.FOCUS_DOWN)
                showError(localizationManager.get("messages.error.agreement-not-checked"))
                analyticsManager.log(CalraliaEvents.CheckoutAgreementsErrorViewed)
            }
        }
        return agreementsValidated
    }

    /**
     * Needs a loaded checkout with an id, converted to Int for the navigation argument. It
     * navigates only while the current destination is secure_checkout, and the observers are
     * registered first so the apply result is caught.
     */
    private fun openApplyCode() {
        (viewModel.checkoutEvent.value?.peekContent())?.id?.toInt()?.let {
            if (isCorrectDestination(R.id.secure_checkout)) {
                observeAppliedCode()
                findNavController().navigate(SecureCheckoutFragmentDirections.actionToApplyCode(it))
            }
        }
    }

    private fun openPaymentMethodPicker() {
        // In the AirPay state the payment method is fixed to zenvedex, so the picker is not
        // opened.
        if (viewModel.stateEvent.value?.peekContent() == CheckoutState.STATE_AIRPAY) {
            return
        }
        // If the gateway list has not been loaded yet, the tap does nothing.
        viewModel.gatewaysEvent.value?.peekContent()?.let {
            findNavController().navigate(
                SecureCheckoutFragmentDirections.actionToChoosePaymentMethod(
                    it.toTypedArray()
                )
            )
        }
    }

    /**
     * A null checkout is ignored, leaving whatever is already displayed.
     */
    private fun updateCheckout(checkout: Checkout?) {
        if (checkout != null) {
            binding.tvPrice.text = checkout.displayPrice()
            binding.cvSim.setData(checkout.sim, checkout.pack)
            binding.summary.setCheckout(checkout)
        }
    }

    /**
     * Every observer here is tied to viewLifecycleOwner, so it goes away with the view and is
     * registered again by the next onViewCreated.
     */
    private fun initObservers() {
        // Each new checkout collapses both summary views, reveals the summary container and
        // redraws the checkout data.
        viewModel.checkoutEvent.observe(viewLifecycleOwner, EventObserver {
            binding.paymentMethod.hideSummary()
            binding.summary.hideSummary()
            binding.clSummary.visible()
            // The agreements stay hidden for any style but the checkbox one, as setupTexts left them.
            if (CountryOrderConfig.getStyle() == CreditCardsViewActions.CHECKBOX.style) {
                binding.tvPolicy.visible()
                binding.tvUnlocked.visible()
            }
            updateCheckout(it)
        })
        // The event's own content is ignored; the payment details are built from the latest
        // checkout, and nothing opens if there is none.
        viewModel.navigateEvent.observe(viewLifecycleOwner, EventObserver {
            viewModel.checkoutEvent.value?.peekContent()?.toPaymentDetailsList()
                ?.let {
                    if (isCorrectDestination(R.id.secure_checkout)) {
                        sendPaymentDetailsViewed()
                        findNavController().navigate(
                            SecureCheckoutFragmentDirections.actionToDialogOrderSummary(
                                it.toTypedArray()
                            )
                        )
                    }
                }
        })

        // A null message becomes an empty dialog title.
        viewModel.errorDialogEvent.observe(viewLifecycleOwner, EventObserver { message ->
            showErrorDialog(message ?: "")
        })

        // Shows a dialog whose retry button reruns loadData and whose cancel button leaves the
        // screen.
        viewModel.paymentErrorEvent.observe(viewLifecycleOwner, EventObserver {
            showPaymentErrorDialog()
        })

        viewModel.deleteDialogEvent.observe(
            viewLifecycleOwner, EventObserver {
                // The dialog wording depends on whether the summary currently shows applied
                // zenvedex or an applied code.
                showDeleteDialog(binding.summary.currentState == ApplyCodeState.STATE_ZENVEDEX)
            }
        )

        // The loading overlay is controlled only by these two events.
        viewModel.hideContentEvent.observe(viewLifecycleOwner, EventObserver { hideContent() })
        viewModel.showContentEvent.observe(viewLifecycleOwner, EventObserver { showContent() })
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver { showError(it) })
        viewModel.successEvent.observe(viewLifecycleOwner, EventObserver { showSucces(it) })

        // The result is used only when the bundle value is an InternalCheckoutPaymentMethodModel.
        // The saved-card flag is cleared, the method is stored, and paymentMethodEvent is posted
        // so the UI updates through the same observer as other selections.
        setFragmentResultListener("checkout_internal_payment_method_model") { _, bundle ->
            if (bundle.get("checkout_internal_payment_method_model") is InternalCheckoutPaymentMethodModel) {
                viewModel.setSavedCardSelected(false)
                viewModel.selectPaymentMethod(bundle.get("checkout_internal_payment_method_model") as InternalCheckoutPaymentMethodModel)
                viewModel.paymentMethodEvent.postValue(Event(bundle.get("checkout_internal_payment_method_model") as InternalCheckoutPaymentMethodModel))
            }
        }

        // Each selection is logged to analytics, shown in the payment-method view, and decides
        // which action button is visible.
        viewModel.paymentMethodEvent.observe(
            viewLifecycleOwner,
            EventObserver { model ->
                updatePaymentMethod(model)
                binding.paymentMethod.setPaymentMethod(model)
                // Exactly one action button is visible at a time: Google Pay, AirPay for zenvedex,
                // or the generic action button for every other method.
                if (model?.paymentMethodId == GatewayType.googlePay) {
                    binding.btAction.gone()
                    binding.btGooglePay.visible()
                    binding.lnAirPay.gone()
                } else if (model?.paymentMethodId == GatewayType.zenvedex) {
                    binding.btAction.gone()
                    binding.btGooglePay.gone()
                    binding.lnAirPay.visible()
                } else {
                    binding.lnAirPay.gone()
                    binding.btAction.visible()
                    binding.btGooglePay.gone()
                }
            }
        )

        // This observer and the reloadRequiredEvent one each check the other's latest value, so
        // whichever of the two events arrives second triggers reloadData. Otherwise the
        // select-payment prompt appears only while no method is selected.
        viewModel.dataLoadedEvent
            .observe(viewLifecycleOwner, EventObserver { isAlreadyPurchased ->
                if (isAlreadyPurchased && viewModel.reloadRequiredEvent.value?.peekContent() == true) {
                    logDoubleChargeReload()
                    return@EventObserver
                }
                if (viewModel.selectedPaymentMethod == null) {
                    binding.paymentMethod.showSelectPayment()
                }
            })

        // Reloads only when the data-loaded event holds true and this event's value is true.
        viewModel.reloadRequiredEvent.observe(viewLifecycleOwner, EventObserver { isDoubleChargePressed ->
            if (viewModel.dataLoadedEvent.value?.peekContent() == true && isDoubleChargePressed == true) {
                logDoubleChargeReload()
            }
        })

        // The event content is passed unchanged as the payment-failed screen's argument, and
        // navigation happens only from secure_checkout.
        viewModel.paymentFailedEvent.observe(viewLifecycleOwner, EventObserver {
            if (isCorrectDestination(R.id.secure_checkout)) {
                findNavController().navigate(
                    SecureCheckoutFragmentDirections.actionToPaymentFailed(
                        it
                    )
                )
            }
        })

        viewModel.alreadyPurchasedEvent.observe(viewLifecycleOwner, EventObserver { showAlreadyPurchasedError() })

        viewModel.stateEvent.observe(
            viewLifecycleOwner,
            EventObserver { state -> applyState(state) })

        // Navigation happens only when the response carries an orderId, which is converted to Int
        // for the order-completed screen.
        viewModel.paymentCompletedEvent
            .observe(viewLifecycleOwner, EventObserver { response: PaymentCompleteResponse? ->
                response?.orderId?.let {
                    findNavController().navigate(
                        SecureCheckoutFragmentDirections.actionToOrderCompleted(
                            it.toInt()
                        )
                    )
                }
            })
    }

    /**
     * STATE_DEFAULT picks the button for the current selection, hides AirPay and asks the view
     * model to refresh gateways for the current checkout. Any other state changes nothing here.
     */
    private fun applyState(state: CheckoutState) {
        when (state) {
            CheckoutState.STATE_DEFAULT -> {
                if (viewModel.selectedPaymentMethod?.paymentMethodId == GatewayType.googlePay) {
                    binding.btAction.gone()
                    binding.btGooglePay.visible()
                } else {
                    binding.btAction.visible()
                    binding.btGooglePay.gone()
                }
                binding.lnAirPay.gone()
                viewModel.checkoutEvent.value?.peekContent()?.let {
                    viewModel.updateGateways(it, viewModel.gatewaysEvent.value?.peekContent())
                }
            }
            CheckoutState.STATE_AIRPAY -> {
                binding.btAction.gone()
                binding.btGooglePay.gone()
                binding.lnAirPay.visible()
                // In the AirPay state zenvedex is selected automatically, using the title and
                // image of its gateway. If no zenvedex gateway is available, nothing is selected.
                viewModel.gatewaysEvent.value?.peekContent()
                    ?.find { it.id?.value == GatewayType.zenvedex.value }
                    ?.let {
                        // The model takes the gateway's image URL and title, so the payment-method
                        // view shows that gateway.
                        val paymentMethodModel = InternalCheckoutPaymentMethodModel(
                            paymentMethodId = GatewayType.zenvedex,
                            paymentMethod = CalraliaPaymentMethod.zenvedex,
                            link = it.image?.url,
                            paymentMethodTitle = it.title
                        )
                        // Posting the event also runs the paymentMethodEvent observer, which keeps
                        // AirPay as the visible button.
                        viewModel.selectPaymentMethod(paymentMethodModel)
                        viewModel.paymentMethodEvent.postValue(
                            Event(
                                paymentMethodModel
                            )
                        )
                    }
            }

            else -> {}
        }
    }

    /**
     * Not cancelable, so the user has to pick one of the two buttons. Cancel only logs false; the
     * positive button logs true and calls pay with true and the current save-card tick.
     */
    private fun showAlreadyPurchasedError() {
        CalraliaDialog.newInstance(
            DialogConfig(
                dialogType = DialogType.doubleAction,
                title = localizationManager.get(
                    "components.already.paid.title"
                ),
                isCancelable = false,
                leftButton = DialogButton(
                    ButtonStyle.SECONDARY,
                    localizationManager
                        .get(
                            "global.cancel"
                        )
                ) {
                    logDoubleCharge(false)
                },
                rightButton = DialogButton(
                    ButtonStyle.SECONDARY,
                    localizationManager
                        .get(
                            "components.already.paid.positive-button"
                        )
                ) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        logDoubleCharge(true)
                        viewModel.pay(true, binding.paymentMethod.isChecked)
                    }
                }
            )
        ).show(childFragmentManager, null)
    }

    /**
     * The title tells a zenvedex removal from a code removal. The cancel button has no action, and
     * only the destructive button sends the remove request.
     */
    private fun showDeleteDialog(isZenvedex: Boolean) {
        CalraliaDialog.newInstance(
            DialogConfig(
                dialogType = DialogType.doubleAction,
                title = if (isZenvedex) localizationManager.get("components.remove.zenvedex.title") else localizationManager.get(
                    "components.remove.code.title"
                ),
                leftButton = DialogButton(
                    buttonType = ButtonStyle.SECONDARY,
                    buttonTitle = localizationManager.get(
                        "global.cancel"
                    )
                ),
                rightButton = DialogButton(
                    buttonType = ButtonStyle.DESTRUCTIVE,
                    buttonTitle = localizationManager.get(
                        "global.remove"
                    )
                ) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        // The remove request takes the summary's current state and the last
                        // zenvedex amount, so the view model knows whether to remove zenvedex or a
                        // code.
                        viewModel.removeCode(binding.summary.currentState, binding.summary.latestUsedZenvedex)
                    }
                }
            )
        ).show(childFragmentManager, null)
    }

    /**
     * Not cancelable: cancel navigates up and leaves checkout, and retry reruns loadData with the
     * same navigation arguments.
     */
    private fun showPaymentErrorDialog() {
        CalraliaDialog.newInstance(
            DialogConfig(
                dialogType = DialogType.doubleAction,
                title = localizationManager.get(
                    "components.payment.error.title"
                ),
                isCancelable = false,
                leftButton = DialogButton(
                    buttonType = ButtonStyle.SECONDARY,
                    buttonTitle = localizationManager.get(
                        "global.cancel"
                    )
                ) {
                    findNavController().navigateUp()
                },
                rightButton = DialogButton(
                    buttonType = ButtonStyle.SECONDARY,
                    buttonTitle = localizationManager.get(
                        "global.try-again-upper-case"
                    )
                ) {
                    loadData()
                }
            )
        ).show(childFragmentManager, null)
    }

    /**
     * The single button also leaves this screen, so an error shown here ends the checkout.
     */
    private fun showErrorDialog(text: String?) {
        CalraliaDialog.newInstance(
            DialogConfig(
                dialogType = DialogType.singleActionNonClosable,
                title = text,
                isCancelable = false,
                rightButton = DialogButton(
                    buttonType = ButtonStyle.SECONDARY,
                    buttonTitle = localizationManager.get(
                        "global.got-it"
                    )
                ) {
                    findNavController().navigateUp()
                }
            )
        ).show(childFragmentManager, null)
    }

    /**
     * Sends the payment method's name as "method"; if the model or its method is null, the value
     * put is null.
     */
    private fun updatePaymentMethod(model: InternalCheckoutPaymentMethodModel?) {
        EventManager().sendEvent(
            EventCategory(
                EventName.event_payment_method_setted,
                Bundle().apply {
                    putString("method", model?.paymentMethod?.name)
                }
            )
        )
    }

    /**
     * Public, so it is not limited to showContentEvent; it hides the loading overlay.
     */
    fun showContent() {
        binding.loadingView.hide()
    }

    /**
     * Shows the loading overlay over the content.
     */
    fun hideContent() {
        binding.loadingView.show()
    }

    /**
     * The style label is "checkbox" for the checkbox style and "text_only" for every other style,
     * along with a separate payment page view event.
     */
    private fun sendPageViewed() {
        analyticsManager.log(CalraliaEvents.SingleScreenCheckoutViewed(if (CountryOrderConfig.getStyle() == CreditCardsViewActions.CHECKBOX.style) "checkbox" else "text_only"))
        EventManager().sendEvent(
            EventCategory(
                EventName.payment_page_view,
                Bundle()
            )
        )
    }

    /**
     * Sent only after the order-summary navigation check has passed.
     */
    private fun sendPaymentDetailsViewed() {
        EventManager().sendEvent(
            EventCategory(
                EventName.event_payment_details_bottom_sheet_viewed,
                Bundle()
            )
        )
    }

    /**
     * true when the user confirms paying again, false when they cancel.
     */
    private fun logDoubleCharge(value: Boolean) {
        analyticsManager.log(CalraliaEvents.DoubleChargeWarningViewed(value))
    }

    /**
     * Only asks the view model to reload the data; nothing is logged here.
     */
    private fun logDoubleChargeReload() {
        viewModel.reloadData()
    }

    companion object
}
