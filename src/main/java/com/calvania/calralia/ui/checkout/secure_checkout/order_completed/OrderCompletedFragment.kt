/*
 * Shows the result of a finished order. On the first view creation it reads the order id from the
 * navigation arguments, shows a loading shimmer and asks the view model to load the order detail.
 * LiveData events from the view model then drive the screen: an order detail fills in the texts,
 * SIM card and payment details and sends the purchase analytics; an error shows a retryable error
 * view; an amount reveals a banner; completion publishes the SIM id as a fragment result and
 * navigates back. The isViewCreated flag keeps the one-time work from repeating when the view is
 * recreated.
 */
package com.calvania.calralia.ui.checkout.secure_checkout.order_completed

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvania.calralia.R
import databinding.FragmentOrderCompletedBinding
import com.calvania.calralia.shared.model.EventObserver
import com.calvania.calralia.shared.model.OrderDetailModel
import com.calvania.calralia.shared.type.PackageType
import com.calvania.calralia.ui.mysims.MySimsUpdater
import localization.LocalizationManager
import extensions.ViewVisibilityUtils
import com.calvania.calralia.util.findNavController
import com.calvania.calralia.util.isBackstackContains
import com.calvania.calralia.util.makeLinks
import com.calvania.calralia.util.setMargins
import com.calvania.calralia.util.analytics.EventManager
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.event.EventCategory
import com.calvania.calralia.util.prefs.IPreferenceStorage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OrderCompletedFragment :
    Hilt_OrderCompletedFragment<FragmentOrderCompletedBinding, OrderCompletedViewModel>
        (R.layout.fragment_order_completed) {

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    /**
     * Null until onViewCreated parses the arguments on the first view creation. It stays null if
     * the fragment has no arguments, and then loadOrderDetail receives a null order id.
     */
    private var navArgs: OrderCompletedFragmentArgs? = null

    private val viewModelDelegate: OrderCompletedViewModel by viewModels()

    /**
     * Exposes the delegate-created view model to the base class, so both use the same instance.
     */
    override val viewModel: OrderCompletedViewModel
        get() = viewModelDelegate

    /**
     * Reads the current order detail with peekContent rather than through an observer. If no
     * detail has loaded yet, the bundle still carries the key with a null value. The result goes
     * out before goBack pops this screen.
     */
    private fun setSimIdResult() {
        val simId = viewModel.orderDetailLiveData.value?.peekContent()?.simItem?.id
        setFragmentResult("order_completed_sim_id", bundleOf("order_completed_sim_id" to simId))
        goBack()
    }

    /**
     * A null model is still rendered, with null values passed to each view. The content scroll
     * view replaces any error view left by an earlier failed load.
     */
    private fun bindOrderDetail(orderDetailModel: OrderDetailModel?) {
        bindTexts(orderDetailModel)
        //Render sim detail
        binding.cvSim.bindSim(orderDetailModel?.simInfoModel?.sim, orderDetailModel?.simInfoModel?.pack)
        //Render payment details
        binding.cvPaymentDetail.setPaymentDetails(localizationManager, orderDetailModel?.paymentDetailList)
        showContent()
        ViewVisibilityUtils.hide(binding.errorView)
        ViewVisibilityUtils.show(binding.scContent)
    }

    /**
     * Undoes showLoading. The error path also calls it, so the top section and button appear even
     * when loading failed.
     */
    private fun showContent() {
        binding.btBriveDex.showCard()
        ViewVisibilityUtils.show(binding.groupTop)
        ViewVisibilityUtils.show(binding.btBriveDex)
        ViewVisibilityUtils.show(binding.ivSuccess)
        ViewVisibilityUtils.hide(binding.topShimmer)
        ViewVisibilityUtils.show(binding.stickyButton)
    }

    private fun onToolbarNavigationClick(v: View) {
        goBack()
    }

    /**
     * Each text view first gets its localized template, and makeLinks then replaces a placeholder
     * in it with clickable text. The email is prefixed with a newline so it starts on its own
     * line. The order number gets a "#" prefix, so code "A12" shows "#A12" and a missing code
     * shows only "#".
     */
    private fun bindTexts(orderDetailModel: OrderDetailModel?) {
        //Subtitle
        val tvSubtitleStr = localizationManager.getString("components.order.completed.header.subtitle")
        binding.tvSubtitle.setText(tvSubtitleStr)
        val email = "\n" + preferenceStorage.session?.user?.email
        binding.tvSubtitle.makeLinks(
            linksParams = arrayOf(Triple(
                                    "{email}",
                                    View.OnClickListener { v: View -> onEmailClick(v) },
                                    email)),
            requireContext(),
            textColorId = R.color.primary_text,
            typeface = ResourcesCompat.getFont(requireContext(), R.font.ibm_plex_sans_text)
        )

        //Order number
        val tvOrderIdStr = localizationManager.getString("components.order.completed.header.order-number")
        binding.tvOrderId.setText(tvOrderIdStr)
        val orderId = "#" + (orderDetailModel?.orderInformationModel?.code ?: "")
        binding.tvOrderId.makeLinks(
            linksParams = arrayOf(Triple(
                                    "{orderNumber}",
                                    View.OnClickListener { v: View -> onOrderNumberClick(v) },
                                    orderId)),
            requireContext(),
            textColorId = R.color.primary_text,
            typeface = ResourcesCompat.getFont(requireContext(), R.font.ibm_plex_sans_semi_bold)
        )

        //Footer information
        val iccid = orderDetailModel?.simInfoModel?.sim?.iccid
        val packageType = orderDetailModel?.simInfoModel?.pack?.type
        // The top-up footer is shown only when the ICCID is non-empty and the pack type equals the
        // TOPUP type. A null type compares unequal, so for example an empty ICCID or a null type
        // falls through to the eSIM texts.
        if (!iccid.isNullOrEmpty() && packageType.equals(PackageType.TOPUP.type)) {
            binding.tvFooterTitle.setText(
                localizationManager.getString("components.order.completed.footer.title-topup")
            )
            binding.tvFooterSubtitle.setText(
                localizationManager.getString("components.order.completed.footer.subtitle-topup")
            )
        } else {
            binding.tvFooterTitle.setText(
                localizationManager.getString("components.order.completed.footer.title-esim")
            )
            binding.tvFooterSubtitle.setText(
                localizationManager.getString("components.order.completed.footer.subtitle-esim")
            )
        }
    }

    private fun onEmailClick(v: View) {

    }

    private fun onOrderNumberClick(v: View) {

    }

    /**
     * Runs for every new view. The back callback is registered against viewLifecycleOwner, so it
     * is removed with the view and does not pile up across recreations. The loading state and
     * screen-viewed event only happen before the first view creation completes. The my-SIMs update
     * flag is set on every view setup.
     */
    private fun setupViews() {
        binding.setLocalizationManager(localizationManager)
        binding.cvSim.bind(localizationManager)
        binding.btBriveDex.setCardClicked {
            viewModel.notifyCompleted()
        }
        // Pops back to the store destination without removing it, so the store becomes the visible
        // screen.
        binding.stickyButton.setOnButtonClicked {
            trackBackToStore()
            findNavController().popBackStack(R.id.store, false)
        }
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            goBack()
        }
        if (!isViewCreated) {
            showLoading()
            trackScreenViewed()
        }
        MySimsUpdater.setUpdateNeeded(true)
    }

    /**
     * Prefers returning to my_sims when it is on the back stack and otherwise falls back to store.
     * In both cases the target stays on the stack.
     */
    private fun goBack() {
        if (isBackstackContains(R.id.my_sims)) {
            findNavController().popBackStack(R.id.my_sims, false)
        } else {
            findNavController().popBackStack(R.id.store, false)
        }
    }

    private fun trackBackToStore() {
        EventManager()
            .sendEvent(
                EventCategory(
                    eventName = EventName.event_back_to_store_tapped,
                    bundle = Bundle()
                )
            )
    }

    /**
     * Runs each time an order detail event is delivered, including after a retry. It always sends
     * purchase. It sends referral_code_used only for a non-empty code, then exactly one of
     * topup_purchase or esimPurchase, decided by the same test as the footer. firstTimePurchase is
     * sent only when isFirstOrder is true, so null counts as false. For example, a first eSIM
     * order with a referral code sends four events.
     */
    private fun trackPurchase(orderDetailModel: OrderDetailModel?) {
        EventManager()
            .sendEvent(
                EventCategory(
                    eventName = EventName.purchase,
                    bundle = bundleOf("orderDetailModel" to orderDetailModel)
                )
            )
        val referralCode = orderDetailModel?.orderInformationModel?.referrer?.code
        if (!referralCode.isNullOrEmpty()) {
            EventManager().sendEvent(
                EventCategory(
                    eventName = EventName.referral_code_used,
                    bundle = bundleOf("code" to referralCode)
                )
            )
        }
        val iccid = orderDetailModel?.simInfoModel?.sim?.iccid
        val packageType = orderDetailModel?.simInfoModel?.pack?.type
        if (!iccid.isNullOrEmpty() && packageType.equals(PackageType.TOPUP.type)) {
            EventManager().sendEvent(
                EventCategory(
                    eventName = EventName.topup_purchase,
                    bundle = bundleOf("orderDetailModel" to orderDetailModel)
                )
            )
        } else {
            EventManager().sendEvent(
                EventCategory(
                    eventName = EventName.esimPurchase,
                    bundle = bundleOf("orderDetailModel" to orderDetailModel)
                )
            )
        }
        if (orderDetailModel?.orderInformationModel?.isFirstOrder == true) {
            EventManager().sendEvent(
                EventCategory(
                    eventName = EventName.firstTimePurchase,
                    bundle = bundleOf("orderDetailModel" to orderDetailModel)
                )
            )
        }
    }

    private fun trackScreenViewed() {
        EventManager()
            .sendEvent(
                EventCategory(
                    eventName = EventName.order_completed_screen_viewed,
                    bundle = Bundle()
                )
            )
    }

    /**
     * The first load hides the sticky button, while a retry passes false to keep it visible.
     */
    private fun showLoading(withHideButton: Boolean = true) {
        ViewVisibilityUtils.show(binding.topShimmer)
        ViewVisibilityUtils.hide(binding.groupTop)
        ViewVisibilityUtils.hide(binding.ivSuccess)
        ViewVisibilityUtils.hide(binding.btBriveDex)
        if (withHideButton) {
            ViewVisibilityUtils.hide(binding.stickyButton)
        }
    }

    private fun initObservers() {
        viewModel.orderDetailLiveData.observe(viewLifecycleOwner, EventObserver { orderDetailModel ->
            bindOrderDetail(orderDetailModel)
            trackPurchase(orderDetailModel)
        })
        // The retry lambda calls fetchOrderDetail again. showContent keeps the top section visible
        // while the scroll content is hidden behind the error view.
        viewModel.errorLiveData.observe(viewLifecycleOwner, EventObserver { error ->
            binding.errorView.bind(localizationManager, error) {
                fetchOrderDetail()
            }
            showContent()
            ViewVisibilityUtils.show(binding.errorView)
            ViewVisibilityUtils.hide(binding.scContent)
        })
        // The amount is shown in the banner, and the banner is made visible as each amount event
        // arrives.
        viewModel.amountLiveData.observe(viewLifecycleOwner, EventObserver { itAmount ->
            binding.cvZenvedexBanner.showEarnedAmount(itAmount, localizationManager)
            ViewVisibilityUtils.show(binding.cvZenvedexBanner)
            // Pushes the payment details down so they clear the Zenvedex banner that has just been
            // shown.
            binding.cvPaymentDetail.setMargins(0, 36, 0, 0)
        })
        // Completion is raised by notifyCompleted, which runs when the card is clicked in
        // setupViews.
        viewModel.completedLiveData.observe(viewLifecycleOwner, EventObserver {
            setSimIdResult()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // View setup runs for every new view; the isViewCreated guard runs argument parsing, the
        // screen-viewed event and the first fetch once per fragment instance, so returning from
        // the back stack with a new view neither refetches nor re-sends analytics.
        setupViews()
        if (!isViewCreated) {
            arguments?.let {
                navArgs = OrderCompletedFragmentArgs.fromBundle(it)
            }
            isViewCreated = true
            // Must run after navArgs is assigned, because fetchOrderDetail reads navArgs.orderId.
            fetchOrderDetail()
        }
        setupToolbar()
        initObservers()
    }

    private fun fetchOrderDetail() {
        // Launched in the fragment's lifecycleScope, so the loading state is shown before
        // loadOrderDetail runs. Results come back through the LiveData observers, not through a
        // return value.
        lifecycleScope.launch {
            showLoading(false)
            viewModel.loadOrderDetail(navArgs?.orderId)
        }
    }

    private fun setupToolbar() {
        // The toolbar's navigation icon leads to the same goBack as the system back button.
        binding.toolbar.setNavigationOnClickListener(::onToolbarNavigationClick)
    }

    companion object
}
