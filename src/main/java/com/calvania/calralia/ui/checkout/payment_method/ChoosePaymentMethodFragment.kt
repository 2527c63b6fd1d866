/*
 * Shows a checkout payment-method picker built from the gateway list in the navigation arguments,
 * and hands the chosen method back as a fragment result before navigating up. onCreateView reads
 * the arguments and inflates the binding once. onViewCreated fills the list and sets up Google Pay
 * only on that first pass, but reattaches click listeners and view-model observers every time a
 * view is created. Google Pay gets its own default-method row, shown only when its gateway is
 * listed and the launcher's ready callback reports true; otherwise the row and divider are hidden
 * and the list gets smaller top padding. Card events from the view model open the saved-cards or
 * add-card screens.
 */
package com.calvania.calralia.ui.checkout.payment_method

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvania.calralia.shared.model.EventObserver
import com.calvania.calralia.shared.model.InternalCheckoutPaymentMethodModel
import com.calvania.calralia.shared.type.CalraliaPaymentMethod
import com.calvania.calralia.shared.type.GatewayType
import com.calvania.calralia.util.analytics.EventManager
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.checkout.GooglePayHelper
import com.calvania.calralia.util.event.EventCategory
import com.calvania.calralia.util.findNavController
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.stripe.android.googlepaylauncher.GooglePayLauncher
import javax.inject.Inject
import kotlinx.coroutines.launch
import qg.LocalizationManager
import rg.FragmentChoosePaymentMethodBinding
import vg.hide
import vg.loadImage
import vg.show
import vg.toPx

/**
 * showLoading and hideLoading override members inherited through the
 * Hilt_ChoosePaymentMethodFragment base, and Hilt fills the two injected fields below before
 * onCreateView reads them.
 */
class ChoosePaymentMethodFragment : Hilt_ChoosePaymentMethodFragment() {
    @Inject
    lateinit var preferenceStorage: IPreferenceStorage
    @Inject
    lateinit var localizationManager: LocalizationManager

    /**
     * Kept so that later onCreateView calls return the same inflated hierarchy instead of
     * inflating a new one.
     */
    private var rootView: View? = null
    private lateinit var dataBinding: FragmentChoosePaymentMethodBinding
    private val viewModel: ChoosePaymentMethodViewModel? by viewModels()
    /**
     * Once true it stays true for this fragment instance, so inflation, list setup and the
     * screen-viewed event happen at most once even when the view is recreated.
     */
    private var viewsInitialized = false
    private var args: ChoosePaymentMethodFragmentArgs? = null
    /**
     * Set only when the gateway list contains a Google Pay entry; its ready callback decides
     * whether the default row appears.
     */
    private var googlePayLauncher: GooglePayLauncher? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Re-read on every call; when arguments is null, args keeps its previous value, which is
        // null on the first pass.
        arguments?.let { arguments ->
            args = ChoosePaymentMethodFragmentArgs.fromBundle(arguments)
        }

        // Later calls skip this block and return the saved rootView, so dataBinding keeps pointing
        // at the same views.
        if (!viewsInitialized) {
            dataBinding = FragmentChoosePaymentMethodBinding.inflate(inflater)
            dataBinding.viewModel = viewModel
            dataBinding.localizationManager = localizationManager
            rootView = dataBinding.root
        }

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flag is set after setupPaymentMethods, so a second onViewCreated neither rebuilds
        // the adapter nor resends the analytics event.
        if (!viewsInitialized) {
            setupPaymentMethods()
            viewsInitialized = true
            sendScreenViewedEvent()
        }

        // These run every time because the observers are bound to viewLifecycleOwner, which is new
        // for each created view.
        setupClickListeners()
        initObservers()
    }

    private fun setupClickListeners() {
        dataBinding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        dataBinding.defaultMethod.btnSelect.setOnClickListener { onGooglePayButtonClick(it) }
    }

    private fun setupPaymentMethods() {
        dataBinding.dividerTitle.toggleVisibility()

        args?.gatewayList?.let {
            // Google Pay and zenvedex are excluded from the list; Google Pay is shown separately
            // in the default-method row, and only when its gateway is present and the launcher
            // reports it ready.
            val checkoutPaymentMethodList = viewModel?.filterGateways(it.toList())
                ?.filterNot { method -> method.id == GatewayType.googlePay || method.id == GatewayType.zenvedex }

            // The first callback starts loadCards in lifecycleScope, and its result arrives
            // through the savedCards observer. The second callback maps the tapped gateway to a
            // CalraliaPaymentMethod by matching gatewayType.value against its id.
            val adapter = PaymentMethodAdapter(
                localizationManager,
                { lifecycleScope.launch { viewModel?.loadCards() } },
                { paymentMethod ->
                    paymentMethod?.id?.let { gatewayType ->
                        val paymentMethodType = CalraliaPaymentMethod.values()
                            .firstOrNull { it.id == gatewayType.value }
                        // Stays null when no CalraliaPaymentMethod matches the gateway id, and a
                        // null model is still posted as the result before navigating up.
                        var internalCheckoutPaymentMethodModel: InternalCheckoutPaymentMethodModel? =
                            null

                        paymentMethodType?.let {
                            internalCheckoutPaymentMethodModel = InternalCheckoutPaymentMethodModel(
                                id = gatewayType,
                                type = paymentMethodType,
                                paymentMethodImageUrl = paymentMethod.image?.url,
                                paymentMethodDarkImageUrl = paymentMethod.darkImage?.url,
                                paymentMethodName = paymentMethod.title
                            )
                        }

                        // The same string serves as both the request key and the bundle key, so a
                        // listener for this request reads the model under that key.
                        setFragmentResult(
                            "checkout_internal_payment_method_model", bundleOf(
                                "checkout_internal_payment_method_model" to internalCheckoutPaymentMethodModel
                            )
                        )

                        findNavController().navigateUp()
                    }
                })

            dataBinding.paymentMethodList.adapter = adapter

            adapter.setItems(ArrayList(checkoutPaymentMethodList))
        }

        // If gatewayList is null, or it has no Google Pay entry, the row is hidden right away and
        // no launcher is created.
        args?.gatewayList?.firstOrNull { it.id == GatewayType.googlePay }?.let {
            setupGooglePayLauncher()
        } ?: hideGooglePayMethod()
    }

    private fun setupGooglePayLauncher() {
        // Created only during the first onViewCreated. The launcher reports availability later
        // through readyCallback, so the row stays in its layout state until onGooglePayReady runs.
        googlePayLauncher = GooglePayLauncher(
            fragment = this,
            config = GooglePayLauncher.Config(
                environment = GooglePayHelper.googlePayEnvironment,
                merchantCountryCode = "US",
                merchantName = "Sample Merchant Inc."
            ),
            readyCallback = ::onGooglePayReady,
            resultCallback = ::onGooglePayResult
        )
    }

    /**
     * True shows the default row with 30dp top list padding; false hides it and uses 16dp.
     */
    private fun onGooglePayReady(isReady: Boolean) {
        if (isReady) {
            showGooglePayMethod()
        } else {
            hideGooglePayMethod()
        }
    }

    private fun onGooglePayResult(result: GooglePayLauncher.Result) {

    }

    private fun initObservers() {
        viewModel?.showLoadingEvent?.observe(viewLifecycleOwner, EventObserver {
            showLoading()
        })

        viewModel?.hideLoadingEvent?.observe(viewLifecycleOwner, EventObserver {
            hideLoading()
        })

        // A null card list leads to no navigation; otherwise the list is passed to the saved-cards
        // screen as an array.
        viewModel?.savedCards?.observe(viewLifecycleOwner, EventObserver { cardList ->
            cardList?.let {
                val direction =
                    ChoosePaymentMethodFragmentDirections.actionToSavedCardsList(it.toTypedArray())
                findNavController().navigate(direction)
            }
        })

        // setFromDuringPayment(true) marks the add-card screen as opened from this payment flow.
        viewModel?.addNewCardEvent?.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigate(
                ChoosePaymentMethodFragmentDirections
                    .actionToAddNewCard()
                    .setFromDuringPayment(true)
            )
        })
    }

    private fun sendScreenViewedEvent() {
        EventManager().sendEvent(
            EventCategory(
                EventName.event_select_payment_method_screen_viewed,
                Bundle()
            )
        )
    }

    private fun onNavigationClick(view: View) {
        findNavController().navigateUp()
    }

    private fun onGooglePayButtonClick(view: View) {
        returnGooglePayMethod()
    }

    /**
     * Builds the result the same way as the list path, but it passes no dark image URL. The model
     * stays null, and null is still returned, if no CalraliaPaymentMethod has the Google Pay id or
     * the gateway list lacks a Google Pay entry.
     */
    private fun returnGooglePayMethod() {
        val paymentMethodType = CalraliaPaymentMethod.values()
            .firstOrNull { it.id == GatewayType.googlePay.value }

        var internalCheckoutPaymentMethodModel: InternalCheckoutPaymentMethodModel? = null

        if (paymentMethodType != null) {
            val gatewayModel = args?.gatewayList?.toList()?.firstOrNull { it.id == GatewayType.googlePay }

            if (gatewayModel != null) {
                internalCheckoutPaymentMethodModel = InternalCheckoutPaymentMethodModel(
                    id = GatewayType.googlePay,
                    type = paymentMethodType,
                    paymentMethodImageUrl = gatewayModel.image?.url,
                    paymentMethodName = gatewayModel.title
                )
            }
        }

        setFragmentResult(
            "checkout_internal_payment_method_model", bundleOf(
                "checkout_internal_payment_method_model" to internalCheckoutPaymentMethodModel
            )
        )

        findNavController().navigateUp()
    }

    private fun showGooglePayMethod() {
        // Looks up the gateway again, and falls back to hiding the row if the Google Pay entry has
        // disappeared from args.
        args?.gatewayList?.toList()?.firstOrNull { it.id == GatewayType.googlePay }?.let {
            dataBinding.defaultMethod.localizationManager = localizationManager

            show(dataBinding.defaultMethod.root)
            show(dataBinding.dividerTitle)

            loadImage(
                dataBinding.defaultMethod.ivPaymentType,
                it.image?.url
            )

            dataBinding.defaultMethod.tvTitle.text = it.title

            // With the row visible, the top padding is 30dp, so the list sits below the row and
            // divider. The padding change is skipped when the fragment has no context.
            context?.let { ctx ->
                dataBinding.paymentMethodList.setPadding(
                    0.toPx(ctx),
                    30.toPx(ctx),
                    0.toPx(ctx),
                    24.toPx(ctx)
                )
            }
        } ?: hideGooglePayMethod()
    }

    /**
     * Used both when Google Pay is absent from the list and when the launcher reports it
     * unavailable. The top padding drops to 16dp, and the bottom stays 24dp in both states.
     */
    private fun hideGooglePayMethod() {
        hide(dataBinding.defaultMethod.root)
        hide(dataBinding.dividerTitle)

        context?.let {
            dataBinding.paymentMethodList.setPadding(
                0.toPx(it),
                16.toPx(it),
                0.toPx(it),
                24.toPx(it)
            )
        }
    }

    /**
     * Called from the showLoadingEvent observer; hideLoading below is paired with
     * hideLoadingEvent.
     */
    override fun showLoading() {
        dataBinding.loadingView.show()
    }

    override fun hideLoading() {
        dataBinding.loadingView.hide()
    }
}
