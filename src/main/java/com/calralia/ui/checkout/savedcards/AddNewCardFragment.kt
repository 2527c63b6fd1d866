/*
 * Lets the user enter a new card during checkout and turns it into either a selected checkout
 * payment method or a saved card. Tapping the sticky button validates the card input and asks
 * AddNewCardViewModel to submit it. The view model answers with a setup intent, which goes back to
 * the view model or is confirmed through Stripe's PaymentLauncher; a completed confirmation calls
 * attachPaymentMethod. Outcomes come back as view-model flows and events: a payment method is
 * stored in the activity-scoped SecureCheckoutViewModel, while saved-card ids, success messages
 * and free eSIM dialog data leave as fragment results.
 */
package com.calralia.ui.checkout.savedcards

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.calralia.mobilytics.event.navigation.ScreenName
import bb.hideKeyboard
import bb.setBarColor
import bb.showDialog
import bb.verticalPosition
import bc.SetupIntentModel
import cb.ViewBindingDelegate
import com.calralia.app.R
import com.calralia.app.databinding.FragmentAddNewCardBinding
import com.calralia.sdk.model.GatewayType
import com.calralia.shared.model.InternalCheckoutPaymentMethodModel
import com.calralia.shared.model.InternalCreditCardModel
import com.calralia.ui.checkout.securecheckout.SecureCheckoutViewModel
import com.calralia.util.CardUtils
import com.calralia.util.StripeHelper
import com.calralia.webview.openWebView
import com.stripe.android.PaymentAuthConfig
import com.stripe.android.PaymentConfiguration
import com.stripe.android.model.ConfirmSetupIntentParams
import com.stripe.android.model.PaymentMethod
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.payments.paymentlauncher.PaymentResult
import dagger.hilt.android.AndroidEntryPoint
import tooltip.TooltipFactory
import tooltip.TooltipTarget
import tooltip.TooltipPosition
import fc.ColorResources
import fc.ImageResources
import app.callback.setGone
import app.callback.setVisible
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import o9.KycStringKeys
import o9.Strings
import qa.LiveEvent
import qa.ResourceObserver
import preferences.PreferenceStorage
import analytics.Mobilytics
import ya.launchInLifecycle

@AndroidEntryPoint
class AddNewCardFragment : Hilt_AddNewCardFragment(R.layout.fragment_add_new_card) {

    @Inject
    lateinit var analytics: PreferenceStorage

    @Inject
    lateinit var mobilytics: Mobilytics

    /**
     * Read once in onCreate and null when the fragment has no arguments, in which case every
     * `args?.` check below treats showSaveCard and saveCardByDefault as false.
     */
    private var args: AddNewCardFragmentArgs? = null
    private var paymentConfiguration: PaymentConfiguration? = null
    private var paymentLauncher: PaymentLauncher? = null
    private val viewModel: AddNewCardViewModel by viewModels()
    private val binding: FragmentAddNewCardBinding by ViewBindingDelegate(FragmentAddNewCardBinding::class.java, this)
    /**
     * Scoped to the activity, so the instance is shared with the other checkout fragments that use
     * activityViewModels in the same activity; the payment method selected here is still there
     * after this screen pops.
     */
    private val checkoutViewModel: SecureCheckoutViewModel by activityViewModels()

    companion object

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        args = arguments?.let { AddNewCardFragmentArgs.fromBundle(it) }

        // The 3DS2 configuration is registered with Stripe before the launcher is created, so
        // confirmations started by this fragment run with that UI customization.
        initPaymentAuthConfig()
        paymentConfiguration = context?.let {
            PaymentConfiguration.getInstance(it)
        }
        // Built once per fragment instance rather than per confirmation; every confirmation
        // outcome arrives in onPaymentResult.
        paymentLauncher = PaymentLauncher.create(
            this,
            paymentConfiguration?.publishableKey ?: "",
            paymentConfiguration?.stripeAccountId,
            ::onPaymentResult
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        bindListeners()
        initObservers()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen reapplies the bar colour and records
        // the screen event again.
        setBarColor(ColorResources.addCardBar)
        mobilytics.track(ScreenName.ADD_CARD)
    }

    /**
     * Runs for each emission of paymentMethods and builds the checkout model from the Stripe
     * result plus the values still in the card input views.
     */
    private fun returnPaymentMethod(paymentMethod: PaymentMethod) {
        val calraliaCardModel = InternalCheckoutPaymentMethodModel(
            type = GatewayType.STRIPE,
            paymentMethod = CardUtils().getCalraLiaPaymentMethodByBrand(paymentMethod.card?.brand?.code),
            referenceId = binding.inputCardName.etInput?.text?.takeIf {
                it.isNotEmpty()
            }?.toString() ?: CardUtils().getMaskedNumberWithMaskedBeginning(
                binding.creditCardInput.lastFourDigits,
                null
            ),
            expireDate = Strings.expiryPrefix(KycStringKeys.INSTANCE) + " " + CardUtils().getExpDate(
                binding.creditCardInput.expMonth,
                binding.creditCardInput.expYear
            ),
            creditCardModel = InternalCreditCardModel(
                binding.creditCardInput.cardNumber,
                binding.creditCardInput.expireDate,
                binding.creditCardInput.cvv,
                binding.creditCardInput.cardName,
                binding.switchCompat.isChecked
            ),
            token = paymentMethod.a
        )
        checkoutViewModel.selectPaymentMethod(calraliaCardModel)
        // With inclusive false, everything above fragmentPayment, this screen included, is removed
        // and fragmentPayment stays on top to read the new selection.
        findNavController().popBackStack(R.id.fragmentPayment, false)
    }

    private fun confirmSetupIntent(setupIntentModel: SetupIntentModel) {
        // The same showSaveCard flag that shows the save checkbox picks the path: with it the view
        // model confirms the card; without it the client secret is confirmed through the launcher.
        if (args?.showSaveCard == true) {
            val paymentMethodParams = binding.creditCardInput.stripePaymentMethodCreateParams
            viewModel.confirmPaymentMethod(paymentMethodParams)
        } else {
            // Without a client secret no confirmation starts, so onPaymentResult is not reached
            // from this call.
            setupIntentModel.clientSecret?.let { secret ->
                val confirmParams = ConfirmSetupIntentParams.create(
                    binding.creditCardInput.stripePaymentMethodCreateParams,
                    secret
                )
                paymentLauncher?.confirm(confirmParams)
            }
        }
    }

    private fun initPaymentAuthConfig() {
        // Skipped entirely when the fragment is not attached to an activity.
        activity?.let {
            val uiCustomization = StripeHelper().getStripeUiCustomization(context, it)

            val stripe3ds2Config = PaymentAuthConfig.Stripe3ds2Config.Builder()
                .setUiCustomization(uiCustomization)
                .build()

            PaymentAuthConfig.init(
                PaymentAuthConfig.Builder()
                    .set3ds2Config(stripe3ds2Config)
                    .build()
            )
        }
    }

    private fun bindListeners() {
        binding.toolbar.setNavigationOnClickListener {
            activity?.hideKeyboard()
            findNavController().f0()
        }

        binding.ivSaveCardTooltip.setOnClickListener {
            showSaveCardTooltip()
        }

        binding.stickyButton.setOnButtonClicked {
            // Nothing is submitted and no progress is shown while the card input fails validation.
            if (binding.creditCardInput.validateWithFocusClear()) {
                showProgress()
                viewModel.submitCardDetails()
            }
        }
    }

    private fun setupViews() {
        // The card name field appears only when the checkout requires it; returnPaymentMethod and
        // onPaymentResult read its text either way.
        if (checkoutViewModel.isCardNameRequired()) {
            binding.inputCardName.setHint(Strings.cardNameHint(KycStringKeys.INSTANCE))
            binding.inputCardName.setVisible()
        } else {
            binding.inputCardName.setGone()
        }

        binding.textView.text = Strings.addCardHeader(KycStringKeys.INSTANCE)
        binding.textView1.text = Strings.addCardInfo(KycStringKeys.INSTANCE)
        binding.stickyButton.setText(Strings.addCardButton(KycStringKeys.INSTANCE))

        binding.creditCardInput.initialize(fragmentManager = childFragmentManager)

        binding.securityInformation.setSecurityInformation(
            imageResource = ImageResources.securityInformationIcon,
        ) { content ->
            if (!content.isNullOrEmpty()) {
                openWebView(Strings.webViewTitle(KycStringKeys.INSTANCE), content)
            }
        }
        binding.securityInformation.showContent()

        if (args?.showSaveCard == true) {
            binding.saveCardCheckbox.setVisible()
        } else {
            binding.saveCardCheckbox.setGone()
        }
    }

    override fun showProgress() {
        binding.loading.setVisible()
    }

    override fun hideProgress() {
        binding.loading.setGone()
    }

    private fun initObservers() {
        viewModel.apply {
            // Posting a false event replaces the stored true one, so a later observer of this
            // LiveData does not repeat the navigation.
            dismissEvent.observe(viewLifecycleOwner, ResourceObserver { dismiss ->
                if (dismiss == true) {
                    dismissEvent.postValue(LiveEvent(false))
                    findNavController().f0()
                }
            })

            launchInLifecycle {
                // collectLatest cancels the handling of a previous message if a newer one arrives
                // first.
                successMessages.collectLatest { message ->
                    hideProgress()
                    setFragmentResult(
                        "request_show_success_message",
                        bundleOf("data_show_success_message" to message)
                    )
                }
            }

            launchInLifecycle {
                errorMessages.collect { message ->
                    hideProgress()
                    showDialog(message)
                }
            }

            launchInLifecycle {
                paymentMethods.collect { paymentMethod ->
                    returnPaymentMethod(paymentMethod)
                }
            }

            // A confirm path runs only when the event still holds unread content.
            setupIntentEvent.observe(viewLifecycleOwner) { liveEvent ->
                liveEvent.getContent()?.let { setupIntentModel ->
                    confirmSetupIntent(setupIntentModel)
                }
            }

            // The free eSIM dialog data is not shown here; it is passed to whichever screen
            // listens for this request key.
            freeEsimDialogEvent.observe(viewLifecycleOwner) { liveEvent ->
                liveEvent.getContent()?.let { freeEsimDialogUiModel: FreeEsimDialogUiModel ->
                    setFragmentResult(
                        "request_add_new_card_item",
                        bundleOf("data_free_esim_dialog_ui_model" to freeEsimDialogUiModel)
                    )
                }
            }
        }
        observeProgress()
        observeSaveCardId()
    }

    private fun observeProgress() {
        viewModel.loadingShown.observe(viewLifecycleOwner, ResourceObserver {
            showProgress()
        })

        viewModel.loadingHidden.observe(viewLifecycleOwner, ResourceObserver {
            hideProgress()
        })
    }

    private fun observeSaveCardId() {
        launchInLifecycle {
            // Every emitted id is sent as the "saveCardId" fragment result before f0 is called on
            // the nav controller.
            viewModel.saveCardIds.collect { id ->
                setFragmentResult(
                    "saveCardId",
                    bundleOf("saveCardId" to id)
                )
                findNavController().f0()
            }
        }
    }

    private fun onPaymentResult(paymentResult: PaymentResult) {
        when (paymentResult) {
            is PaymentResult.Completed -> {
                // Progress is not hidden here; it stays until a later view-model event. The setup
                // intent id is read again from the current setupIntentEvent value.
                viewModel.setupIntentEvent.value?.getContent()?.setupIntentId?.let { setupIntentId ->
                    viewModel.attachPaymentMethod(
                        setupIntentId,
                        binding.inputCardName.etInput?.text?.toString(),
                        args?.saveCardByDefault == true
                    )
                }
            }

            is PaymentResult.Canceled -> hideProgress()
            is PaymentResult.Failed -> {
                // Failure shows the throwable's message in a dialog; a cancel only hides the
                // progress.
                showDialog(paymentResult.throwable.message)
                hideProgress()
            }
        }
    }

    private fun showSaveCardTooltip() {
        val dialog = TooltipFactory.createTooltip(
            context = context,
            nextString = Strings.tooltipDialogTitle(KycStringKeys.INSTANCE),
            finishString = Strings.tooltipDialogSubtitle(KycStringKeys.INSTANCE),
        )

        // BOTTOM_RIGHT when hasEnoughSpace accepts the vertical positions of the root and of the
        // tooltip icon, otherwise TOP_RIGHT.
        val positionForShowcase = if (TooltipFactory.hasEnoughSpace(
                binding.clRoot.verticalPosition(),
                binding.ivSaveCardTooltip.verticalPosition()
            )
        ) {
            TooltipPosition.BOTTOM_RIGHT
        } else {
            TooltipPosition.TOP_RIGHT
        }

        val list = arrayListOf(
            TooltipTarget(
                anchorView = binding.ivSaveCardTooltip,
                title = "",
                message = Strings.saveCardTooltipDescription(KycStringKeys.INSTANCE),
                tooltipContentPosition = positionForShowcase
            )
        )

        // createTooltip may return null, in which case no tooltip appears.
        dialog?.show(requireActivity(), childFragmentManager, "SHOWCASE_TAG", list)
    }
}
