/*
 * Collects card details and, when the form validates, asks the view model to create a Stripe setup
 * intent, whose observer routes to confirmSetupIntent. Without the saveCard argument, the setup
 * intent is confirmed through a PaymentLauncher, and its outcome arrives in onPaymentResult, which
 * asks the view model to complete the intent. With saveCard set, a payment method is created
 * instead and handed back as a fragment result before popping to checkout. navArgs is parsed in
 * onCreateView and read later by setupViews and confirmSetupIntent. The loading overlay is shown
 * by the button and hidden by view-model events or payment results.
 */
package com.calvania.calralia.ui.checkout.saved_cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvania.calralia.R
import com.calvania.calralia.databinding.FragmentAddNewCardBinding
import com.calvania.calralia.shared.model.Event
import com.calvania.calralia.shared.model.EventObserver
import com.calvania.calralia.shared.model.InternalCheckoutPaymentMethodModel
import com.calvania.calralia.shared.model.InternalCreditCardModel
import com.calvania.calralia.shared.model.SetupIntentModel
import com.calvania.calralia.shared.type.GatewayType
import com.calvania.calralia.util.CardUtils
import com.calvania.calralia.util.StripeHelper
import com.calvania.calralia.util.autoCleared
import com.calvania.calralia.util.findNavController
import com.calvania.calralia.util.getYPosition
import com.calvania.calralia.util.hideKeyboard
import com.calvania.calralia.util.showError
import com.calvania.calralia.util.startWebview
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.calvania.calralia.util.tooltip.TooltipContentPosition
import com.calvania.calralia.util.tooltip.TooltipHelper
import com.calvania.calralia.util.tooltip.TooltipObject
import com.stripe.android.PaymentAuthConfig
import com.stripe.android.PaymentConfiguration
import com.stripe.android.model.ConfirmSetupIntentParams
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.payments.paymentlauncher.PaymentResult
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import localization.LocalizationManager
import viewutils.ViewVisibilityUtils

@AndroidEntryPoint
class AddNewCardFragment : Hilt_AddNewCardFragment() {

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    private val cardsViewModel: CardsViewModel by viewModels()

    /**
     * Parsed from the fragment arguments in onCreateView; stays null without arguments, and then
     * every saveCard check is false, so the checkbox is hidden and the setup-intent confirmation
     * path is used.
     */
    private var navArgs: ZenvedexFragmentDirections? = null

    /**
     * Assigned in onCreateView, so every method that touches views must run after that point.
     */
    private var binding: FragmentAddNewCardBinding by autoCleared()

    private var paymentConfiguration: PaymentConfiguration? = null

    /**
     * Created in onCreate and used only in the confirmation branch of confirmSetupIntent; its
     * results are delivered to onPaymentResult.
     */
    private var paymentLauncher: PaymentLauncher? = null

    private fun initListeners() {
        // The keyboard is hidden at once, while navigating up waits 200 ms after that request.
        binding.toolbarCommon.setNavigationOnClickListener {
            activity?.hideKeyboard()
            binding.toolbarCommon.postDelayed({
                findNavController().navigateUp()
            }, 200L)
        }

        binding.ivSaveCardTooltip.setOnClickListener {
            showSaveCardTooltip()
        }

        binding.addCardButton.setOnButtonClicked {
            val creditCardView = binding.creditCardInput
            // When validation fails nothing else happens; on success the overlay stays visible
            // until an observer or payment result hides it.
            if (creditCardView.validateFields()) {
                showLoading()
                lifecycleScope.launch {
                    // The created intent is not returned here; it reaches this fragment through
                    // the setupIntent observer.
                    cardsViewModel.createSetupIntent()
                }
            }
        }
    }

    private fun showSaveCardTooltip() {
        // Posting defers the dialog to the view's message queue instead of building it inside the
        // click callback.
        binding.ivSaveCardTooltip.post { showSaveCardTooltipDialog() }
    }

    private fun showSaveCardTooltipDialog() {
        val targetView = binding.ivSaveCardTooltip
        val explanation = localizationManager.getString("scenes.saved.cards.save-card-tooltip")
        // TooltipHelper compares the root's and the icon's vertical positions to choose between
        // content below-right or above-right of the icon.
        val contentPosition = if (TooltipHelper.shouldShowOnBottom(binding.clRoot.getYPosition, binding.ivSaveCardTooltip.getYPosition)) {
            TooltipContentPosition.BOTTOM_RIGHT
        } else {
            TooltipContentPosition.TOP_RIGHT
        }
        // A one-step showcase with an empty title, anchored to the tooltip icon.
        val showCaseObjectList = arrayListOf<TooltipObject>(TooltipObject(targetView, title = "", explanation, contentPosition))

        val tooltipSkipButton: String? = localizationManager.getString("components.tooltip.got-it-button")
        val nextButton: String? = localizationManager.getString("global.next")

        // getTooltip may return null, in which case no tooltip is shown.
        TooltipHelper.getTooltip(context, childFragmentManager, nextButton, tooltipSkipButton)?.show(
            requireActivity(),
            childFragmentManager,
            "SHOWCASE_TAG",
            showCaseObjectList
        )
    }

    private fun setupViews() {
        binding.creditCardInput.initialize(localizationManager, childFragmentManager = childFragmentManager)

        binding.cardSecurityInfo.setData(localizationManager, R.drawable.ic_stripe) {
            // The null-or-empty check is what lets the following !! hold; an empty link opens
            // nothing.
            if (it.isNullOrEmpty().not()) {
                startWebview(localizationManager.getString("scenes.security.stripe.navigation-title"), it!!)
            }
        }
        binding.cardSecurityInfo.hideShimmer()

        // The save-card checkbox is visible only when the navigation argument explicitly sets
        // saveCard to true.
        if (navArgs?.saveCard == true) {
            ViewVisibilityUtils.show(binding.saveCardCheckbox)
        } else {
            ViewVisibilityUtils.hide(binding.saveCardCheckbox)
        }
    }

    private fun onPaymentResult(paymentResult: PaymentResult) {
        when (paymentResult) {
            is PaymentResult.Completed -> {
                lifecycleScope.launch {
                    // The setupIntent event was already consumed by its observer, so peekContent
                    // reads the same model again; if the value or its id is missing,
                    // completeSetupIntent is not called.
                    cardsViewModel.setupIntent().value?.peekContent()?.let { setupIntentModel ->
                        setupIntentModel.setupIntentId?.let { cardsViewModel.completeSetupIntent(it) }
                    }
                }
            }

            is PaymentResult.Canceled -> {
                // Cancelling only removes the overlay; no message is shown.
                hideLoading()
            }

            is PaymentResult.Failed -> {
                showError(paymentResult.throwable.message)
                hideLoading()
            }
        }
    }

    private fun initObservers() {
        cardsViewModel.deleteCardSuccess().observe(viewLifecycleOwner, EventObserver { isDeletedCardSuccess ->
            if (isDeletedCardSuccess == true) {
                // Replacing the true value with Event(false) means a later delivery of this
                // LiveData carries false and does not navigate again.
                cardsViewModel.deleteCardSuccess().postValue(Event(false))
                findNavController().navigateUp()
            }
        })

        cardsViewModel.successMessage().observe(viewLifecycleOwner, EventObserver { successMessage ->
            hideLoading()
            // The success text is passed to SavedCardsFragment through the fragment result API
            // under its request key.
            setFragmentResult(
                SavedCardsFragment.requestSuccessKey,
                bundleOf(SavedCardsFragment.dataSuccessKey to successMessage)
            )
        })
        cardsViewModel.errorMessage().observe(viewLifecycleOwner, EventObserver {
            hideLoading()
            showError(it)
        })

        cardsViewModel.setupIntent().observe(viewLifecycleOwner, EventObserver { setupIntentModel ->
            // EventObserver handles each setup intent once; onPaymentResult still reads the same
            // setup intent with peekContent after confirmation.
            confirmSetupIntent(setupIntentModel)
        })

        // Unlike the other observers, this reads with peekContent, so any value delivered again,
        // such as to a new view, posts the added card result again.
        cardsViewModel.addedCard().observe(viewLifecycleOwner) {
            val card = it.peekContent()
            setFragmentResult(
                SavedCardsFragment.requestAddNewCardKey,
                bundleOf(SavedCardsFragment.dataAddedCardKey to card)
            )
        }

        cardsViewModel.showLoadingEvent().observe(viewLifecycleOwner, EventObserver { showLoading() })
        cardsViewModel.hideLoadingEvent().observe(viewLifecycleOwner, EventObserver { hideLoading() })
    }

    private fun confirmSetupIntent(setupIntentModel: SetupIntentModel?) {
        // When saving the card is offered, the created payment method is handed back to checkout
        // instead of confirming the setup intent here.
        if (navArgs?.saveCard == true) {
            lifecycleScope.launch {
                // createPaymentMethod suspends; when it returns null, no result is set and the
                // screen stays open.
                cardsViewModel.createPaymentMethod(binding.creditCardInput.getStripePaymentMethodCreateParams())?.let {
                    setFragmentResult(
                        "checkout_internal_payment_method_model",
                        bundleOf(
                            "checkout_internal_payment_method_model" to InternalCheckoutPaymentMethodModel(
                                gatewayType = GatewayType.stripe,
                                paymentMethod = CardUtils()
                                    .getCalraLiaPaymentMethodByBrand(it.card?.brand?.code),
                                maskedNumber = CardUtils().getMaskedNumberWithMaskedBeginning(binding.creditCardInput.getCardModel()),
                                subLabel = "${localizationManager.getString("global.expires-on-lowercase")} ${CardUtils().getExpDate(binding.creditCardInput.getCardModel())}",
                                savedCreditCard = InternalCreditCardModel(
                                    binding.creditCardInput.getCardNumber(),
                                    binding.creditCardInput.getExpireDate(),
                                    binding.creditCardInput.getCvv(),
                                    binding.creditCardInput.getCardName(),
                                    binding.saveCardCheck.isChecked
                                ),
                                paymentMethodId = it.id,
                            )
                        )
                    )
                    // Pops back to the secure_checkout destination while keeping it on the stack,
                    // so checkout receives the result set just above.
                    findNavController().popBackStack(R.id.secure_checkout, false)
                }
            }
        } else {
            // Without a client secret nothing is confirmed; otherwise the launcher confirms and
            // reports back through onPaymentResult.
            setupIntentModel?.clientSecret?.let { clientSecret ->
                ConfirmSetupIntentParams.create(binding.creditCardInput.getStripePaymentMethodCreateParams(), clientSecret)
                    .also {
                        paymentLauncher?.confirm(it)
                    }
            }
        }
    }

    private fun setupPaymentAuth() {
        // Does nothing when not attached to an activity; otherwise it builds the 3DS2 UI
        // customization and installs it with PaymentAuthConfig's static init.
        activity?.let {
            val stripe3ds2UiCustomization = StripeHelper().getStripeUiCustomization(context, it)
            val stripe3ds2Config = PaymentAuthConfig.Stripe3ds2Config.Builder()
                .setUiCustomization(stripe3ds2UiCustomization)
                .build()
            val paymentAuthConfig = PaymentAuthConfig.Builder()
                .set3ds2Config(stripe3ds2Config)
                .build()
            PaymentAuthConfig.init(paymentAuthConfig)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Auth configuration is set before the launcher is created below.
        setupPaymentAuth()

        // Reads the app-wide Stripe configuration; when the context is null, the launcher gets an
        // empty publishable key and a null account id.
        paymentConfiguration = context?.let { PaymentConfiguration.getInstance(it) }
        // The launcher is created in onCreate because it registers for activity results, which the
        // fragment must do before it is started.
        paymentLauncher = PaymentLauncher.create(
            this,
            paymentConfiguration?.publishableKey ?: "",
            paymentConfiguration?.stripeAccountId,
            ::onPaymentResult,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Arguments are parsed before the view is built, so setupViews in onViewCreated already
        // sees saveCard.
        arguments?.let {
            navArgs = ZenvedexFragmentDirections.fromBundle(it)
        }
        // The layout uses data binding with the localization manager as a variable and the view
        // lifecycle as its owner.
        val dataBinding = DataBindingUtil.inflate<FragmentAddNewCardBinding>(inflater, R.layout.fragment_add_new_card, container, false)
        dataBinding.lifecycleOwner = viewLifecycleOwner
        dataBinding.localizationManager = localizationManager
        binding = dataBinding
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are initialized first; listeners and observers follow and may show or hide the
        // loading overlay as soon as they are attached.
        setupViews()

        initListeners()

        initObservers()
    }

    /**
     * Hides the loading overlay; called on cancellation, failure, error and success paths, and by
     * the view model's hide event.
     */
    fun hideLoading() {
        binding.loadingView.hide()
    }

    /**
     * Shows the loading overlay; called when the form validates and by the view model's show
     * event.
     */
    fun showLoading() {
        binding.loadingView.show()
    }
}
