/*
 * Shows the details of one order, chosen by the orderId in the fragment's navigation arguments,
 * and lets the user delete it. In onCreate, OrderViewModel is handed the three fragment-scoped
 * child view models, and the views later bind to those same instances. Once the view exists,
 * loadOrder starts the request and orderState is collected while STARTED, so each Success renders
 * the package card through Compose. One-shot LiveData events drive the error placeholder,
 * snackbars, the banners, the delete button and the delete result. Deleting runs in this order:
 * button, confirmation dialog, showLoading with markRead, then the paymentResult event, and
 * finally a fragment result or an alert before popping back.
 */
package com.calralia.orders.presentation

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.calralia.mobilytics.UserProperty
import analytics.Mobilytics
import state.ZenvedexBannerState
import app.util.GradientUtils.parseColor
import com.calralia.common.io.model.OrderUIModel
import app.resources.PaymentErrorType
import app.resources.ColorIds
import app.resources.DimenIds
import androidx.compose.ui.graphics.Color
import com.calralia.modal.CalraliaDialog
import com.calvania.calralia.R
import com.calralia.orders.databinding.FragmentOrderDetailBinding
import com.calralia.orders.presentation.pdf.PDFReaderActivity
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.Ranking
import dagger.hilt.android.AndroidEntryPoint
import dialog.ButtonStyle
import dialog.DialogButton
import dialog.DialogModel
import dialog.DialogType
import app.event.EventObserver
import app.callback.setGone
import app.callback.setVisible
import app.extensions.setStatusBarColorFromResource
import app.extensions.showInfoAlertForFragment
import app.home.HomeViewModel
import app.home.HomeViewModel.UiState
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.localization.LocaleHolder
import app.localization.cancelButton
import app.localization.deleteOrderButton
import app.localization.getDeleteOrderConfirmation
import app.localization.nextLabel
import app.localization.getOrderDetailNavigationTitle
import app.localization.getOrdersDetailDeleteOrderButton
import app.localization.getTooltipGotItButton
import app.localization.orderDeletedMessage
import app.order.mapper.applyPackagePromotion
import navigation.OrdersNavigator
import packagedetail2.FreemiumOption
import packagedetail2.PackageWithCountriesCard
import packagedetail2.UIPackageStyle
import packagedetail2.toPackageDetails
import app.util.collectViewWhenCreated
import com.calralia.mobilytics.event.navigation.ScreenName
import app.links.ThemeMode
import tooltip.TooltipFactory
import tooltip.TooltipPosition
import tooltip.TooltipTarget
import app.ui.common.FragmentViewBindingDelegate
import app.order3.MessageViewModel
import app.order3.OrderInformationViewModel
import app.order3.OrderViewModel
import app.order3.StatusViewModel
import app.localization.formatZenvedexExpiryTooltip

/**
 * Hilt injects mobilytics and ordersNavigator when the fragment attaches, so both are ready before
 * onResume and the observers use them.
 */
@AndroidEntryPoint
class OrderDetailFragment : Hilt_OrderDetailFragment(R.layout.fragment_order_detail) {

    @Inject
    lateinit var mobilytics: Mobilytics

    @Inject
    lateinit var ordersNavigator: OrdersNavigator

    private val binding by FragmentViewBindingDelegate<FragmentOrderDetailBinding>(FragmentOrderDetailBinding::class.java, this)
    /**
     * All five view models are scoped to this fragment, so the child instances given to
     * orderViewModel in onCreate are the same ones orderInformation and paymentDetail bind to in
     * setupViews.
     */
    private val orderViewModel: OrderViewModel by viewModels()
    private val receiptViewModel: OrderInformationViewModel by viewModels()
    private val sharingViewModel: MessageViewModel by viewModels()
    private val tipsViewModel: StatusViewModel by viewModels()
    private val userStateViewModel: HomeViewModel by viewModels()
    /**
     * Stays null when the fragment has no arguments, and then loadOrder and onDeleteConfirmed do
     * nothing.
     */
    private var orderArgs: OrderDetailFragmentArgs? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            orderArgs = OrderDetailFragmentArgs.fromBundle(it)
        }

        // These links are set in onCreate, before onViewCreated calls loadOrder.
        orderViewModel.orderInformationViewModel = receiptViewModel
        orderViewModel.paymentDetailsViewModel = tipsViewModel
        orderViewModel.simInfoViewModel = sharingViewModel
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so it also runs on return from PDFReaderActivity or the
        // country sheet, and the screen is tracked again each time.
        setStatusBarColorFromResource(ColorIds.ordersStatusBar)
        mobilytics.trackScreen(ScreenName.ORDER_DETAILS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Observers are attached after setupViews has already requested the order. This works
        // because LiveData hands its latest value to an observer added later.
        observeViewModel()
    }

    private fun setupViews() {
        binding.titleText.text = LocaleHolder.getOrderDetailNavigationTitle()
        // The receipt button's callback is openReceipt.
        binding.orderInformation.setup(receiptViewModel, ::openReceipt)
        binding.paymentDetail.setViewModel(tipsViewModel)
        binding.deleteButton.setButtonText(LocaleHolder.getOrdersDetailDeleteOrderButton())
        loadOrder()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns, so
            // handleOrderState may run again for the same state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                orderViewModel.orderState.collect { state ->
                    handleOrderState(state)
                }
            }
        }
    }

    private fun openReceipt() {
        val activity = requireActivity()
        val intent = Intent(requireContext(), PDFReaderActivity::class.java)
        // peekContent reads the invoice event without consuming it, so repeated taps reuse it. If
        // no URL has been posted yet, the extra is set through orEmpty.
        intent.putExtra("pdf_url", (orderViewModel.invoiceUrlLive.value?.peekContent() as String?).orEmpty())
        activity.startActivity(intent)
    }

    private fun observeViewModel() {
        collectViewWhenCreated {
            // With collectLatest, a newer UiState cancels any unfinished handling of the previous
            // one.
            userStateViewModel.uiState.collectLatest { handleUserState(it) }
        }

        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        // A failed load switches to the error placeholder and hides the content.
        orderViewModel.orderStatus.observe(viewLifecycleOwner, EventObserver { showErrorState() })
        orderViewModel.errorLive.observe(viewLifecycleOwner, EventObserver { showSnackbar(it as String) })
        // The event carries the deleted order's id as an Int.
        orderViewModel.paymentResult.observe(viewLifecycleOwner, EventObserver { handleDeleteResult(it as Int) })
        // A loaded order (completionLive) reveals the delete button; updateDeleteButton only reveals it.
        orderViewModel.completionLive.observe(viewLifecycleOwner, EventObserver { updateDeleteButton(it as Boolean) })
        orderViewModel.rankingLive.observe(viewLifecycleOwner, EventObserver { renderPromotedRanking(it as Ranking) })
        // The event's string is passed to showAmount.
        orderViewModel.paymentDetailsLive.observe(viewLifecycleOwner, EventObserver { renderZenvedexBanner(it as String) })
        binding.deleteButton.setOnClickListener { showDeleteDialog() }
    }

    private fun renderPromotedRanking(promotedRanking: Ranking) {
        // The second banner is updated into its promoted state first and only then made visible.
        binding.secondZenvedexBanner.updateState(promotedRanking, cvZenvedexBannerState = ZenvedexBannerState.STATE_PROMOTED)
        binding.secondZenvedexBanner.setVisible()
    }

    private fun renderZenvedexBanner(event: String) {
        binding.zenvedexBanner.showAmount(event)
        binding.zenvedexBanner.setVisible()
    }

    private fun showDeleteDialog() {
        // Only the right, destructive button has a completion, so only it leads to
        // onDeleteConfirmed. The argument it passes is not used there.
        val deleteDialog = CalraliaDialog.newInstance(
            DialogModel(
                style = DialogType.doubleAction,
                title = LocaleHolder.getDeleteOrderConfirmation(),
                leftButton = DialogButton(
                    style = ButtonStyle.SECONDARY,
                    title = LocaleHolder.cancelButton,
                ),
                rightButton = DialogButton(
                    style = ButtonStyle.DESTRUCTIVE,
                    title = LocaleHolder.deleteOrderButton,
                    completion = { onDeleteConfirmed(it) },
                ),
            )
        )

        // The dialog is shown on childFragmentManager with no tag.
        deleteDialog.show(childFragmentManager, null)
    }

    private fun onDeleteConfirmed(redirectTo: Any?) {
        orderArgs?.let {
            // This loading indicator is hidden when the delete result arrives in
            // handleDeleteResult, or by the error's snackbar.
            showLoading()
            // The result comes back through paymentResult (handleDeleteResult) or through
            // errorLive (showSnackbar).
            orderViewModel.markRead(it.orderId)
        }
    }

    private fun handleUserState(userState: UiState) {
        // Empty, Loading and Fail all hide the info icon. Only a Success that has both values
        // shows it.
        when (userState) {
            is UiState.Success -> {
                val points = userState.user.ranking.cashback?.toInt()?.toString()
                val pointsExpiryDate = userState.user.zenvedex.expireAt
                // If either value is missing, the icon keeps whatever visibility and listener an
                // earlier state left it with.
                if (pointsExpiryDate == null || points == null) return

                val icInfoIcon = binding.zenvedexBanner.icInfoIcon
                icInfoIcon.visibility = View.VISIBLE
                // The listener captures this state's points and date, and a later Success replaces
                // it.
                icInfoIcon.setOnClickListener { showInfoTooltip(points, pointsExpiryDate, icInfoIcon, it) }
            }

            is UiState.Empty,
            UiState.Loading,
            is UiState.Fail -> binding.zenvedexBanner.icInfoIcon.visibility = View.GONE
        }
    }

    private fun showInfoTooltip(
        points: String,
        pointsExpiryDate: String,
        icInfoIcon: AppCompatImageView,
        view: View,
    ) {
        val tooltipItems = createTooltipItems(
            tooltipText = LocaleHolder.formatZenvedexExpiryTooltip(cashbackrate = points, date = pointsExpiryDate)
        )

        // The dimension is read in pixels, truncated to Int, and used as both the left and right
        // spacing.
        val size = icInfoIcon.resources.getDimension(DimenIds.tooltip_size).toInt()
        val tooltip = TooltipFactory.createTooltip(
            context = requireContext(),
            nextString = LocaleHolder.nextLabel(),
            finishString = LocaleHolder.getTooltipGotItButton(),
            leftSpacing = size,
            rightSpacing = size,
        )

        // If createTooltip returns null, nothing is shown.
        tooltip?.show(requireActivity(), childFragmentManager, SHOWCASE_TAG, tooltipItems)
    }

    /**
     * There is a single target, anchored on the banner's info icon and placed at TOP_RIGHT.
     */
    private fun createTooltipItems(tooltipText: String) = listOf(
        TooltipTarget(
            anchorView = binding.zenvedexBanner.icInfoIcon,
            title = "",
            message = tooltipText,
            tooltipContentPosition = TooltipPosition.TOP_RIGHT,
        )
    )

    private fun showErrorState() {
        with(binding.errorView) {
            setVisible()
            // Retrying returns to the content and requests the order again.
            showErrorState(PaymentErrorType.NETWORK_ERROR_ORDER_DETAIL) { retryLoad() }
        }
        binding.scrollView.setGone()
    }

    /**
     * This loading indicator is used only for the delete flow. The initial load is covered by the
     * shimmer that renderOrder hides.
     */
    fun showLoading() {
        binding.loading.showLoading()
    }

    fun hideLoading() {
        binding.loading.hideLoading()
    }

    private fun retryLoad() {
        // The content is restored first so that a retry that fails again can switch back through
        // orderStatus.
        showContent()
        loadOrder()
    }

    private fun showContent() {
        binding.errorView.setGone()
        binding.scrollView.setVisible()
    }

    private fun loadOrder() {
        orderArgs?.let {
            orderViewModel.loadOrderDetails(it.orderId)
        }
    }

    /**
     * The delete loading indicator is hidden before the app navigates away.
     */
    private fun handleDeleteResult(orderId: Int) {
        hideLoading()
        // Opened from the orders list (the destination under this one), the deleted id is returned
        // as a fragment result so the list can react. Elsewhere the user gets an alert instead. Both
        // paths pop the back stack afterwards.
        if (findNavController().previousBackStackEntry?.destination?.id == R.id.ordersFragment) {
            // The order id is stored under REQUEST_ORDER_ID and sent with the REQUEST_DELETE
            // request key.
            val bundle = bundleOf(REQUEST_ORDER_ID to orderId)
            setFragmentResult(REQUEST_DELETE, bundle)
        } else {
            showInfoAlertForFragment(LocaleHolder.orderDeletedMessage())
        }
        findNavController().popBackStack()
    }

    private fun updateDeleteButton(visible: Boolean) {
        if (visible) {
            binding.deleteButton.setVisible()
        }
    }

    /**
     * Errors may end a pending delete, so the loading indicator is hidden before the alert is
     * shown.
     */
    private fun showSnackbar(message: String) {
        hideLoading()
        showInfoAlertForFragment(message)
    }

    private fun handleOrderState(state: OrderViewModel.OrderState) {
        when (state) {
            // On Loading, the shimmer and the previous content are left unchanged.
            OrderViewModel.OrderState.Loading -> return
            is OrderViewModel.OrderState.Success -> {
                // This runs on every Success, so the user property is set again whenever
                // collection restarts.
                trackCorporatePurchase(state.orderDetail.isCorporatePurchase)
                renderOrder(state)
            }
        }
    }

    fun trackCorporatePurchase(isCorporatePurchase: Boolean) {
        // The user property is sent as "1" for corporate purchases and "0" otherwise.
        mobilytics.setProperty(UserProperty.IS_CORPORATE, if (isCorporatePurchase) "1" else "0")
    }

    private fun renderOrder(state: OrderViewModel.OrderState.Success) {
        val order = state.orderDetail

        // Corporate purchases hide the receipt button.
        binding.orderInformation.setReceiptButtonVisibility(!order.isCorporatePurchase)

        // If pkg is null, the shimmer stays and no card is composed.
        order.pkg?.let {
            // The card is built from a copy whose isPopular is false, whatever the stored value
            // is.
            val pkg = it.copy(isPopular = false)
            binding.shimmerBinding.root.setGone()
            // Each Success replaces the previous composition with a new card.
            binding.composeView.setContent { RenderOrderDetailContent(pkg = pkg, order = order) }
        }
    }

    @Composable
    private fun RenderOrderDetailContent(
        pkg: Package,
        order: OrderUIModel,
    ) {
        val operatorStyle = pkg.operator?.style

        val listItem =
            pkg.toPackageDetails(
                freemiumItem = if (order.isFreemium) FreemiumOption.Row.INSTANCE else FreemiumOption.None.INSTANCE,
            )
        val uiStyle =
            UIPackageStyle(
                style =
                    when (operatorStyle) {
                        Operator.OperatorStyle.DARK -> ThemeMode.Dark
                        // When the operator or its style is null, the card uses the Light theme.
                        Operator.OperatorStyle.LIGHT, null -> ThemeMode.Light
                    },
                gradientStart = Color(parseColor(pkg.operator?.gradientStart ?: DEFAULT_IMAGE_COLOR)),
                gradientEnd = Color(parseColor(pkg.operator?.gradientEnd ?: DEFAULT_IMAGE_COLOR)),
            )
        val uiModel = order.applyPackagePromotion(
            listItem,
            false,
        )
        // Tapping the countries row opens the operator's country list for this package.
        PackageWithCountriesCard(
            uiStyle = uiStyle,
            packageDetails = uiModel,
            onMoreInfoCountriesClick = { showOperatorsSheet(pkg) },
        ).content()
    }

    private fun showOperatorsSheet(pkg: Package) {
        // If pkg has no operator or the country value is null, orEmpty supplies an empty value.
        val countries = pkg.operator?.country.orEmpty()
        // The sheet is shown on parentFragmentManager, not on this fragment's child manager.
        ordersNavigator.showCountrySearch(countries, parentFragmentManager)
    }

    companion object {
        private const val SHOWCASE_TAG = "SHOWCASE_TAG"
        /**
         * REQUEST_DELETE and REQUEST_ORDER_ID are the keys that the orders list must use to read
         * the deletion result.
         */
        private const val REQUEST_DELETE = "request_delete"
        private const val REQUEST_ORDER_ID = "request_order_id"
        private const val DEFAULT_IMAGE_COLOR = "#00FFFFFF"
    }
}
