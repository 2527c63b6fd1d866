/*
 * Drives a card-entry screen that turns the typed card into either a saved Stripe card or a
 * payment method handed to an ongoing checkout. The save button validates the input, shows the
 * loader and asks the view model for a setup intent, and setup intent events observed on
 * freeEsimResult are routed by confirmSetupIntent. During a payment the card parameters go to the
 * view model to create a payment method, and each PaymentMethod collected from freeEsimFlow is
 * wrapped by submitNewCard and emitted through CheckoutPaymentFlow. Otherwise the Stripe
 * PaymentLauncher confirms the setup intent, and a completed result asks the view model to save
 * the card. The saved card id or saving state then closes the screen, and results for the caller
 * travel back as fragment results under fixed request keys.
 */
package com.calralia.creditcard.presentation

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import analytics.Mobilytics
import com.calralia.common.io.model.InternalCheckoutPaymentMethodModel
import com.calralia.common.io.model.InternalCreditCardModel
import com.calralia.creditcard.databinding.FragmentAddNewCardBinding
import com.calralia.sdk.model.GatewayType
import com.calralia.sdk.model.SetupIntent2
import com.calralia.webview.WebNavigator
import com.stripe.android.PaymentAuthConfig
import com.stripe.android.PaymentConfiguration
import com.stripe.android.model.ConfirmSetupIntentParams
import com.stripe.android.model.PaymentMethod
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.payments.paymentlauncher.PaymentResult
import dagger.hilt.android.AndroidEntryPoint
import com.calvania.calralia.shared.model.Event
import com.calvania.calralia.shared.model.EventObserver
import app.extensions.hideKeyboard
import extensions.measureWidth
import app.extensions.setStatusBarColorFromResource
import app.extensions.showErrorAlertForFragment
import app.payment.card.CreditCardFormatter
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import app.res.LayoutIds
import app.localization.LocaleHolder
import app.localization.getCreditCardAliasPlaceholder
import app.localization.getExpiry
import app.localization.getAddCreditCardButtonTitle
import app.localization.nextLabel
import app.localization.getSavedCardsSaveCardTooltip
import app.localization.getTooltipGotItButton
import app.localization.getSecurityStripeNavigationTitle
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.SecurityType
import tooltip.TooltipFactory
import tooltip.TooltipPosition
import tooltip.TooltipTarget
import com.calralia.mobilytics.event.navigation.ScreenName
import app.util.CheckoutPaymentFlow
import app.util.collectWhenStarted
import app.util.collectViewWhenStarted
import app.ui.common.FragmentViewBindingDelegate
import app.callback.setGone
import app.callback.setVisible
import app.localization.Babel2
import app.localization.getAddNewCardSubtitle
import app.localization.getAddNewCardTitle

/**
 * Hilt injects the fields into the fragment as it attaches, so mobilytics and navControllerAware
 * can be used from onCreate onward.
 */
@AndroidEntryPoint
class AddNewCardFragment : Hilt_AddNewCardFragment(LayoutIds.fragment_add_new_card) {

    @Inject
    lateinit var mobilytics: Mobilytics

    @Inject
    lateinit var navControllerAware: NavControllerAware

    /**
     * Read once in onCreate and stays null without arguments; every check on it then treats
     * fromDuringPayment and isFromRenewalDialog as false.
     */
    private var navArgs: AddNewCardFragmentArgs? = null
    /**
     * Null when no context was available in onCreate; only its publishable key and account id are
     * read, to build paymentLauncher.
     */
    private var paymentConfiguration: PaymentConfiguration? = null
    /**
     * Used only by confirmSetupIntent; its outcomes arrive in onPaymentResult.
     */
    private var paymentLauncher: PaymentLauncher? = null

    /**
     * Scoped to this fragment, so its state and events outlive view recreation.
     */
    private val viewModel: CreditCardViewModel by viewModels()
    private val binding: FragmentAddNewCardBinding by FragmentViewBindingDelegate(FragmentAddNewCardBinding::class.java, this)

    /**
     * Arguments are parsed before anything reads navArgs, and configure3ds2 runs before any
     * confirmation can start. Creating the launcher here keeps its activity-result registration
     * ahead of the fragment reaching STARTED, as Android requires.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args -> navArgs = AddNewCardFragmentArgs.fromBundle(args) }
        configure3ds2()

        paymentConfiguration = context?.let { PaymentConfiguration.getInstance(it) }
        // Every confirmation made with this launcher reports back through onPaymentResult.
        paymentLauncher =
            PaymentLauncher.create(
                fragment = this,
                publishableKey = paymentConfiguration?.publishableKey ?: "",
                stripeAccountId = paymentConfiguration?.stripeAccountId,
                callback = ::onPaymentResult,
            )
    }

    /**
     * Runs on every return to the screen, so the status bar colour and the ADD_CARD screen event
     * are reapplied each time, not only on first display.
     */
    override fun onResume() {
        super.onResume()
        setStatusBarColorFromResource(ColorIds.statusBar)
        mobilytics.track(ScreenName.ADD_CARD)
    }

    /**
     * Views are filled before observers attach, so texts and switch visibility are in place before
     * any event can toggle the loader or navigate.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupClickListeners()
        initObservers()
    }

    private fun setupClickListeners() {
        with(binding) {
            // Hides the keyboard first so it does not stay open over the previous screen.
            toolbar.setNavigationOnClickListener {
                this@AddNewCardFragment.getActivity()?.hideKeyboard()
                findNavController().popBackStack()
            }

            // This image only shows the save-card tooltip; it does not navigate.
            backImage.setOnClickListener {
                showSaveCardTooltip()
            }

            // Nothing happens when validate() returns false; the loader appears only for valid
            // input and is hidden again by the error, dialog, shared-event and Stripe cancel or
            // fail paths.
            saveButton.onButtonClicked = {
                if (cardInput.validate()) {
                    showLoading()
                    viewModel.fetchSetupIntent()
                }
            }
        }
    }

    /**
     * Fills labels from localized strings and sets up the card input and the Stripe security
     * banner.
     */
    private fun setupViews() {
        binding.nameField.setHint(LocaleHolder.getCreditCardAliasPlaceholder())
        binding.nameField
            .setVisible()
        binding.titleText.text = Babel2.INSTANCE.getAddNewCardTitle()
        binding.subtitleText.text = Babel2.INSTANCE.getAddNewCardSubtitle()
        binding.saveButton.setText(Babel2.INSTANCE.getAddCreditCardButtonTitle())

        binding.cardInput.configure(childFragmentManager = childFragmentManager)
        // The link callback ignores null or empty URLs, so only a non-empty URL opens the in-app
        // page titled with the Stripe security title.
        binding.securityInformation.setup(SecurityType.SECURITY_STRIPE, DrawableIds.securityStripe) { url ->
            if (!url.isNullOrEmpty()) {
                WebNavigator.openWebPage(
                    fragment = this,
                    title = LocaleHolder.getSecurityStripeNavigationTitle(),
                    url = url,
                )
            }
        }
        binding.securityInformation.showContent()
        // The save-card option is only offered when the card is added during a payment
        if (navArgs?.fromDuringPayment == true) {
            binding.saveSwitch.setVisible()
        } else {
            binding.saveSwitch.setGone()
        }
    }

    /**
     * Called from onViewCreated; each LiveData observer here uses viewLifecycleOwner, so it stops
     * when the view is destroyed.
     */
    private fun initObservers() {
        viewModel.savingState.observe(
            viewLifecycleOwner,
            EventObserver { value ->
                if (value == true) {
                    // Posting a fresh false event before popping leaves savingState holding false
                    // instead of the true that already closed this screen.
                    viewModel.savingState.postValue(Event(false))
                    findNavController().popBackStack()
                }
            },
        )

        // Each message hides the loader and is passed to the caller under
        // request_show_success_message.
        collectViewWhenStarted {
            viewModel.sharedEvents.collectLatest { message ->
                hideLoading()
                setFragmentResult(
                    requestKey = "request_show_success_message",
                    result = bundleOf("data_show_success_message" to message),
                )
            }
        }

        // An error hides the loader and shows an alert with its message, leaving the screen open
        // for another attempt.
        collectViewWhenStarted {
            viewModel.errors.collect { message ->
                hideLoading()
                showErrorAlertForFragment(message)
            }
        }

        // Every payment method from this flow goes straight into submitNewCard.
        collectViewWhenStarted {
            viewModel.freeEsimFlow.collect { payment ->
                submitNewCard(payment)
            }
        }

        // getContentIfNotHandled hands each setup intent event to confirmSetupIntent, while the
        // value kept in freeEsimResult is later read with peekContent in onPaymentResult for its
        // setup intent id.
        viewModel.freeEsimResult.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { data -> confirmSetupIntent(data) }
        }

        observeFreeEsimDialog()
        observeLoadingEvents()
        observeSavedCardId()
    }

    /**
     * Only the arrival of these events matters; their payloads are ignored. setupIntentResult
     * shows the loader and dialogState hides it.
     */
    private fun observeLoadingEvents() {
        viewModel.setupIntentResult.observe(
            viewLifecycleOwner,
            EventObserver {
                showLoading()
            },
        )

        viewModel.dialogState.observe(
            viewLifecycleOwner,
            EventObserver {
                hideLoading()
            },
        )
    }

    /**
     * Each saved card id is set as a fragment result under saveCardId before popBackStack, so the
     * previous destination can receive it when it comes back.
     */
    private fun observeSavedCardId() {
        collectViewWhenStarted {
            viewModel.creditCardIdEvents.collect { saveCardId ->
                setFragmentResult(
                    requestKey = "saveCardId",
                    result = bundleOf("saveCardId" to saveCardId),
                )
                findNavController().popBackStack()
            }
        }
    }

    /**
     * Completed leads to saving the card, Canceled only hides the loader, and Failed shows the
     * throwable's message and then hides the loader.
     */
    private fun onPaymentResult(paymentResult: PaymentResult) {
        when (paymentResult) {
            is PaymentResult.Completed -> {
                // Saving happens only while freeEsimResult still holds a setup intent with an id.
                // The alias is the name field text, and isFromRenewal is false unless the nav
                // argument is true.
                viewModel.freeEsimResult.value?.peekContent()?.setupIntentId?.let { setupIntentId ->
                    viewModel.saveCreditCard(
                        setupIntentId = setupIntentId,
                        cardAlias = binding.nameField.etInput?.text?.toString(),
                        isFromRenewal = navArgs?.isFromRenewalDialog == true
                    )
                }
            }

            is PaymentResult.Canceled -> {
                hideLoading()
            }

            is PaymentResult.Failed -> {
                showErrorAlertForFragment(paymentResult.throwable.message)
                hideLoading()
            }
        }
    }
    /**
     * Does nothing when no activity is attached. PaymentAuthConfig.init sets a global Stripe
     * setting rather than one tied to this launcher.
     */
    private fun configure3ds2() {
        activity?.let { currentActivity ->
            val threeDsCustomizationSettings =
                PaymentAuthConfig.Stripe3ds2Config.Builder()
                    .setUiCustomization(with(ThreeDsUiCustomizer()) { context.createUiCustomization(currentActivity) })
                    .build()

            PaymentAuthConfig.init(
                PaymentAuthConfig.Builder()
                    .set3ds2Config(threeDsCustomizationSettings)
                    .build(),
            )
        }
    }
    /**
     * Anchors an untitled tooltip on backImage. Example: when hasEnoughSpace accepts the content
     * width against backImage's width, the tooltip opens BOTTOM_RIGHT, otherwise TOP_RIGHT.
     */
    private fun showSaveCardTooltip() {
        val targets =
            arrayListOf(
                TooltipTarget(
                    anchorView = binding.backImage,
                    title = "",
                    message = LocaleHolder.getSavedCardsSaveCardTooltip(),
                    tooltipContentPosition =
                        if (TooltipFactory.hasEnoughSpace(
                                binding.contentLayout.measureWidth(),
                                binding.backImage.measureWidth(),
                            )
                        ) {
                            TooltipPosition.BOTTOM_RIGHT
                        } else {
                            TooltipPosition.TOP_RIGHT
                        },
                ),
            )
        // When createTooltip returns null nothing is shown; otherwise the dialog is tagged
        // SHOWCASE_TAG under childFragmentManager.
        TooltipFactory.createTooltip(
            context = context,
            nextString = LocaleHolder.nextLabel(),
            finishString = LocaleHolder.getTooltipGotItButton(),
        )?.let { dialog ->
            dialog.show(
                activity = requireActivity(),
                fragmentManager = childFragmentManager,
                tag = "SHOWCASE_TAG",
                targets = targets,
            )
        }
    }

    /**
     * During a payment, the card parameters go to createPaymentMethod and the early return skips
     * Stripe confirmation entirely. Otherwise the setup intent is confirmed through
     * paymentLauncher.
     */
    private fun confirmSetupIntent(setupIntentModel: SetupIntent2) {
        navArgs?.let { arg ->
            if (arg.fromDuringPayment) {
                val stripeInstance = binding.cardInput.getStripePaymentMethodCreateParams()
                viewModel.createPaymentMethod(stripeInstance)
                return
            }
        }

        // A null client secret means nothing is confirmed and onPaymentResult is never reached.
        setupIntentModel.clientSecret?.let { clientSecret ->
            val confirmParams = ConfirmSetupIntentParams.create(
                paymentMethodCreateParams = binding.cardInput.getStripePaymentMethodCreateParams(),
                clientSecret = clientSecret
            )

            paymentLauncher?.confirm(confirmParams)
        }
    }

    /**
     * Builds the checkout model from the Stripe PaymentMethod and the form. Example: with an empty
     * alias and last four digits 4242, the title is formatMaskedLastFour("4242", ""). The subtitle
     * is the expiry label, one space, then the formatted month and year.
     */
    private fun submitNewCard(paymentMethod: PaymentMethod) {
        val formatter = CreditCardFormatter
        // Without Stripe card data the brand is mapped from an empty code.
        val brand = formatter.toPaymentMethod(paymentMethod.card?.brand?.code.orEmpty())
        // shouldSaveCard comes from saveSwitch, which is visible only when the screen was opened
        // during a payment.
        val model =
            InternalCheckoutPaymentMethodModel(
                paymentMethodId = GatewayType.STRIPE,
                paymentMethod = brand,
                paymentMethodTitle =
                    binding.nameField.etInput?.text?.takeIf { it.isNotEmpty() }?.toString()
                        ?: formatter.formatMaskedLastFour(binding.cardInput.lastFourDigits.orEmpty(), ""),
                paymentMethodSubtitle =
                    LocaleHolder.getExpiry() + " " +
                        formatter.formatExpiry(
                            expMonth = binding.cardInput.expMonth,
                            expYear = binding.cardInput.expYear,
                        ),
                internalCreditCardModel =
                    InternalCreditCardModel(
                        cardNumber = binding.cardInput.cardNumber,
                        expiredDate = binding.cardInput.expireDate,
                        cvv = binding.cardInput.cvv,
                        cardName = binding.cardInput.cardName,
                        shouldSaveCard = binding.saveSwitch.isChecked,
                    ),
                paymentMethodStripeId = paymentMethod.id,
            )
        // Emitted as a Regular event carrying the built model.
        CheckoutPaymentFlow.emitPaymentMethod(
            checkoutPaymentMethod = CheckoutPaymentFlow.PaymentMethodEvent.Regular(paymentMethod = model),
        )

        // Runs after the emit and stores the current NavController in navControllerAware; this
        // method itself does not pop the screen.
        navControllerAware.setNavController(findNavController())
    }

    /**
     * The free eSIM model is passed to the caller at most once per event under
     * request_add_new_card_item, and each reward under result_card_added_with_reward.
     */
    private fun observeFreeEsimDialog() {
        viewModel.freeEsimDialog.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { model ->
                setFragmentResult(
                    requestKey = "request_add_new_card_item",
                    result = bundleOf("data_free_esim_dialog_ui_model" to model),
                )
            }
        }
        // Unlike the other flows here, rewards use collectWhenStarted rather than
        // collectViewWhenStarted.
        collectWhenStarted {
            viewModel.rewards.collect { reward ->
                setFragmentResult(
                    requestKey = "result_card_added_with_reward",
                    result = bundleOf("zenvedex_reward_data" to reward),
                )
            }
        }
    }

    /**
     * Shared by click handlers, observers and Stripe result handling to hide the loader.
     */
    fun hideLoading() {
        binding.loadingIndicator.hideLoading()
    }

    /**
     * Shared by the save button and setupIntentResult events to show the loader.
     */
    fun showLoading() {
        binding.loadingIndicator.showLoading()
    }
}
