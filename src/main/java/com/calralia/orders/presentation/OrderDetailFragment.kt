package com.calralia.orders.presentation

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.calralia.mobilytics.UserProperty
import analytics.Mobilytics
import banner.BannerState
import colors.parseColor
import com.calralia.common.io.model.OrderUIModel
import com.calralia.designsystem.ErrorViewPlaceholder
import com.calralia.designsystem.R as DesignR
import com.calralia.modal.CalraliaDialog
import com.calralia.orders.R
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
import fragments.isOnDestination
import fragments.setStatusBarColor
import fragments.showInfoAlertForFragment
import fragments.showSuccessAlertForFragment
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
import mappers.applyPackagePromotion
import navigation.OrdersNavigator
import packagedetail2.PackageWithCountriesCard
import packagedetail2.UiPackageStyle
import packagecard.UiPackageStyleVariant
import packagecard.toPackageDetails
import scopes.launchWithLifecycle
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

@AndroidEntryPoint
class OrderDetailFragment : Fragment(R.layout.fragment_order_detail) {

    @Inject
    lateinit var mobilytics: Mobilytics

    @Inject
    lateinit var ordersNavigator: OrdersNavigator

    private val binding by FragmentViewBindingDelegate(FragmentOrderDetailBinding::class.java, this)
    private val orderViewModel: OrderViewModel by viewModels()
    private val receiptViewModel: OrderInformationViewModel by viewModels()
    private val sharingViewModel: MessageViewModel by viewModels()
    private val tipsViewModel: StatusViewModel by viewModels()
    private val userStateViewModel: HomeViewModel by viewModels()
    /**
     * This stays null when the fragment has no arguments. Loading and deleting then do nothing.
     */
    private var orderArgs: OrderDetailFragmentArgs? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            orderArgs = OrderDetailFragmentArgs.fromBundle(it)
        }

        // These run in onCreate, so the child view models are attached to orderViewModel before
        // any view binds to them or any order is loaded.
        orderViewModel.setOrderInformationViewModel(receiptViewModel)
        orderViewModel.setPaymentDetailsViewModel(sharingViewModel)
        orderViewModel.setSimInfoViewModel(tipsViewModel)
    }

    override fun onResume() {
        super.onResume()
        setStatusBarColor(DesignR.color.surface_secondary)
        mobilytics.trackScreen(ScreenName.ORDER_DETAILS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    private fun setupViews() {
        binding.tvTitle.text = LocaleHolder.getOrderDetailNavigationTitle
        binding.orderInformation.setupView(receiptViewModel, ::openReceipt)
        binding.paymentDetail.bind(tipsViewModel)
        binding.btDelete.setButtonText(LocaleHolder.getOrdersDetailDeleteOrderButton)
        loadOrder()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                orderViewModel.orderStatusLive.collect { state ->
                    handleOrderState(state)
                }
            }
        }
    }

    private fun openReceipt() {
        val activity = requireActivity()
        val intent = Intent(requireContext(), PDFReaderActivity::class.java)
        // This reads the invoice event without consuming it. With no invoice yet, the viewer gets
        // an empty URL.
        intent.putExtra("pdf_url", orderViewModel.invoiceUrlLive.value?.peekContent().orEmpty())
        activity.startActivity(intent)
    }

    private fun observeViewModel() {
        launchWithLifecycle {
            userStateViewModel.userStateFlow.collectLatest { handleUserState(it) }
        }

        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        // Any completion event switches to the error placeholder and hides the content.
        orderViewModel.completionLive.observe(viewLifecycleOwner, EventObserver { showErrorState() })
        orderViewModel.errorLive.observe(viewLifecycleOwner, EventObserver(::showSnackbar))
        orderViewModel.paymentResultLive.observe(viewLifecycleOwner, EventObserver(::handleDeleteResult))
        // updateDeleteButton only reveals the button. A later false leaves it visible.
        orderViewModel.requestStatus.observe(viewLifecycleOwner, EventObserver(::updateDeleteButton))
        orderViewModel.rankingLive.observe(viewLifecycleOwner, EventObserver(::renderPromotedRanking))
        orderViewModel.paymentDetailsLive.observe(viewLifecycleOwner, EventObserver(::renderZenvedexBanner))
        binding.btDelete.setOnClickListener { showDeleteDialog() }
    }

    private fun renderPromotedRanking(promotedRanking: Ranking) {
        binding.cvPromotedBanner.updateState(promotedRanking, state = BannerState.STATE_PROMOTED)
        binding.cvPromotedBanner.setVisible()
    }

    private fun renderZenvedexBanner(event: String) {
        binding.cvZenvedexBanner.showAmount(event)
        binding.cvZenvedexBanner.setVisible()
    }

    private fun showDeleteDialog() {
        val deleteDialog = CalraliaDialog.newInstance(
            DialogModel(
                dialogType = DialogType.doubleAction,
                title = LocaleHolder.getDeleteOrderConfirmation,
                leftButton = DialogButton(
                    buttonStyle = ButtonStyle.SECONDARY,
                    buttonText = LocaleHolder.cancelButton,
                ),
                rightButton = DialogButton(
                    buttonStyle = ButtonStyle.DESTRUCTIVE,
                    buttonText = LocaleHolder.getDeleteOrderButton,
                    callBack = ::onDeleteConfirmed,
                ),
            )
        )

        // The dialog is shown through childFragmentManager, which ties it to this fragment.
        deleteDialog.show(childFragmentManager, null)
    }

    private fun onDeleteConfirmed(redirectTo: String) {
        orderArgs?.let {
            // This loading indicator is hidden only when the delete result arrives in
            // handleDeleteResult.
            showLoading()
            orderViewModel.deleteOrder(it.orderId)
        }
    }

    private fun handleUserState(userState: UiState) {
        when (userState) {
            is UiState.Success -> {
                // Points become a whole number before being turned into tooltip text.
                val points = userState.user.points.value?.toInt()?.toString()
                val pointsExpiryDate = userState.user.code.value
                // The info icon is shown only when both points and expiry are present. Otherwise
                // its visibility is left unchanged.
                if (pointsExpiryDate == null || points == null) return

                val icInfoIcon = binding.cvZenvedexBanner.icInfoIcon
                icInfoIcon.visibility = View.VISIBLE
                icInfoIcon.setOnClickListener { showInfoTooltip(points, pointsExpiryDate, icInfoIcon, it) }
            }

            is UiState.Empty,
            UiState.Loading,
            UiState.Fail -> binding.cvZenvedexBanner.icInfoIcon.visibility = View.GONE
        }
    }

    private fun showInfoTooltip(
        points: String,
        pointsExpiryDate: String,
        icInfoIcon: AppCompatImageView,
        view: View,
    ) {
        val tooltipItems = createTooltipItems(
            tooltipText = LocaleHolder.formatZenvedexExpiryTooltip(areaPoints = points, pointsExpiryDate = pointsExpiryDate)
        )

        // The 24dp dimension is converted to pixels and truncated to an Int. It is used for both
        // tooltip width and height.
        val size = icInfoIcon.resources.getDimension(DesignR.dimen.dp_24).toInt()
        val tooltip = TooltipFactory.createTooltip(
            context = requireContext(),
            nextString = LocaleHolder.getNextLabel,
            finishString = LocaleHolder.getTooltipGotItButton,
            leftSpacing = size,
            rightSpacing = size,
        )

        // createTooltip can return null, and then nothing is shown.
        tooltip?.show(requireActivity(), childFragmentManager, SHOWCASE_TAG, tooltipItems)
    }

    private fun createTooltipItems(tooltipText: String) = listOf(
        TooltipTarget(
            target = binding.cvZenvedexBanner.icInfoIcon,
            title = "",
            description = tooltipText,
            tooltipPosition = TooltipPosition.TOP_RIGHT,
        )
    )

    private fun showErrorState() {
        with(binding.errorView) {
            setVisible()
            bindButtonClick(ErrorViewPlaceholder.NETWORK_ERROR_ORDER_DETAIL) { retryLoad() }
        }
        binding.scContent.setGone()
    }

    fun showLoading() {
        binding.loading.show()
    }

    fun hideLoading() {
        binding.loading.hide()
    }

    private fun retryLoad() {
        // The error view is hidden before reloading, so a repeated failure can show it again.
        showContent()
        loadOrder()
    }

    private fun showContent() {
        binding.errorView.setGone()
        binding.scContent.setVisible()
    }

    private fun loadOrder() {
        orderArgs?.let {
            orderViewModel.loadOrderDetails(it.orderId)
        }
    }

    private fun handleDeleteResult(orderId: Int) {
        hideLoading()
        // On the orders destination, the deleted id is returned as a fragment result so the list
        // can react. Elsewhere the user gets an alert instead. Both paths pop the back stack
        // afterwards.
        if (isOnDestination(R.id.ordersFragment)) {
            val bundle = bundleOf(REQUEST_ORDER_ID to orderId)
            setFragmentResult(REQUEST_DELETE, bundle)
        } else {
            showInfoAlertForFragment(message = LocaleHolder.orderDeletedMessage)
        }
        findNavController().popBackStack()
    }

    private fun updateDeleteButton(visible: Boolean) {
        if (visible) {
            binding.btDelete.setVisible()
        }
    }

    private fun showSnackbar(message: String) {
        showSuccessAlertForFragment(message = message)
    }

    private fun handleOrderState(state: OrderViewModel.OrderState) {
        when (state) {
            // Loading leaves the screen as it is. The shimmer stays until a Success state arrives.
            OrderViewModel.OrderState.Loading -> return
            is OrderViewModel.OrderState.Success -> {
                trackCorporatePurchase(state.orderDetail.isCorporatePurchase)
                renderOrder(state)
            }
        }
    }

    fun trackCorporatePurchase(isCorporatePurchase: Boolean) {
        // The flag is sent as the string "1" or "0", not as a boolean.
        mobilytics.setProperty(UserProperty.IS_CORPORATE, if (isCorporatePurchase) "1" else "0")
    }

    private fun renderOrder(state: OrderViewModel.OrderState.Success) {
        val order = state.orderDetail

        // Corporate purchases never show the receipt button.
        binding.orderInformation.setReceiptButtonVisibility(!order.isCorporatePurchase)

        // With no package, the shimmer is never hidden and no card content is set.
        order.pkg?.let {
            // The card always renders the package as not promoted, whatever the order data says.
            val pkg = it.copy(isPromoted = false)
            binding.shimmerBinding.root.setGone()
            binding.composeView.setContent { RenderOrderDetailContent(pkg = pkg, order = order) }
        }
    }

    @Composable
    private fun RenderOrderDetailContent(
        pkg: Package,
        order: OrderUIModel,
    ) {
        val operatorStyle = pkg.operator?.operatorStyle

        val listItem =
            toPackageDetails(
                pkg = pkg,
                style = if (order.isFreemium) UiPackageStyleVariant.Compact else UiPackageStyleVariant.Expanded,
            )
        val uiStyle =
            UiPackageStyle(
                themeMode =
                    when (operatorStyle) {
                        Operator.OperatorStyle.DARK -> ThemeMode.Dark
                        // A missing operator style falls back to the light theme.
                        Operator.OperatorStyle.LIGHT, null -> ThemeMode.Light
                    },
                gradientStart = parseColor(value = pkg.operator?.image ?: DEFAULT_IMAGE_COLOR),
                gradientEnd = parseColor(value = pkg.operator?.info ?: DEFAULT_IMAGE_COLOR),
            )
        val uiModel = applyPackagePromotion(
            order,
            listItem,
            false,
        )
        PackageWithCountriesCard(
            uiStyle = uiStyle,
            packageDetails = uiModel,
            showOperators = { showOperatorsSheet(pkg) },
        ).Content()
    }

    private fun showOperatorsSheet(pkg: Package) {
        // With no operator, the sheet is opened with an empty country list.
        val countries = pkg.operator?.country.orEmpty()
        ordersNavigator.showOperators(countries, parentFragmentManager)
    }

    companion object {
        private const val SHOWCASE_TAG = "SHOWCASE_TAG"
        /**
         * This is the fragment result key and bundle key that the receiving screen reads the
         * deleted order id from.
         */
        private const val REQUEST_DELETE = "request_delete"
        private const val REQUEST_ORDER_ID = "request_order_id"
        /**
         * This is the gradient fallback used when the operator has no colour value.
         */
        private const val DEFAULT_IMAGE_COLOR = "#00FFFFFF"
    }
}
