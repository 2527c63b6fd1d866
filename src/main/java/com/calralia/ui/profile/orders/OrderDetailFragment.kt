/*
 * Shows a single order and lets the user delete it. onCreate reads the navigation arguments and
 * hands the data-usage, banner and profile view models to OrderDetailViewModel. onViewCreated
 * binds the static views, starts the load and observes the view model: uiState renders a Compose
 * package card, and one-shot events drive the error view, snackbars, banners and the delete
 * button. A confirmed delete shows the spinner and calls deleteOrder. When the deleted-order event
 * arrives, the id goes back to the order list as a fragment result, or a toast is shown, and the
 * fragment pops itself.
 */
package com.calralia.ui.profile.orders

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.calralia.mobilytics.event.navigation.ScreenName
import colors.toColor
import com.calralia.app.databinding.FragmentOrderDetailBinding
import com.calralia.modal.CalraliaDialog
import com.calralia.model.Operator
import com.calralia.model.Package
import com.calralia.model.Ranking
import com.calralia.shared.model.OrderDetailModel
import com.calralia.shared.model.mergeWithPackageDetails
import com.calralia.supportedcountry.presentation.SupportedCountrySearchFragment
import com.calralia.ui.store.packagelisting.toPackageDetails
import com.calralia.view.BannerState
import com.calralia.view.ErrorState
import com.rajat.pdfviewer.PdfViewerActivity
import dagger.hilt.android.AndroidEntryPoint
import dialog.ButtonStyle
import dialogs.Config
import dialogs.DialogAction
import dialog.DialogType
import events.ResourceObserver
import fragments.isPreviousDestination
import fragments.showSnackbar
import fragments.showToast
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.localization.Strings
import app.localization.deleteButtonText
import app.localization.deleteDialogTitle
import app.localization.deleteText
import app.localization.orderDeletedMessage
import app.localization.orderDetailsTitle
import mappers.toPackage
import orderdetail.BannerViewModel
import orderdetail.DataUsageViewModel
import orderdetail.OrderDetailViewModel
import orderdetail.ProfileViewModel
import packagedetails.GradientStyle
import packagedetails.PackageDetailsCard
import packagedetails.PackageType
import app.res.LayoutIds
import resources.ViewIds
import preferences.PreferenceStorage
import theme.ColorTheme
import analytics.Mobilytics
import viewbinding.ViewBindingDelegate
import app.callback.setGone
import app.callback.setVisible
import app.localization.Babel2
import app.localization.getCancelLabel
import app.localization.LocaleHolder
import app.localization.getPaymentReceiptNavigationTitle

@AndroidEntryPoint
class OrderDetailFragment :
    Hilt_OrderDetailFragment(LayoutIds.fragmentOrderDetail) {
    @Inject
    lateinit var analytics: PreferenceStorage
    @Inject
    lateinit var mobilytics: Mobilytics

    private val orderDetailViewModel: OrderDetailViewModel by viewModels()
    private val dataUsageViewModel: DataUsageViewModel by viewModels()
    private val bannerViewModel: BannerViewModel by viewModels()
    private val profileViewModel: ProfileViewModel by viewModels()

    private val binding: FragmentOrderDetailBinding by ViewBindingDelegate(FragmentOrderDetailBinding::class.java, this)
    /**
     * Stays null when the fragment has no arguments; reloadOrder and confirmCancel then do
     * nothing.
     */
    private var navArgs: OrderDetailFragmentArgs? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.arguments?.let {
            navArgs = OrderDetailFragmentArgs.fromBundle(it)
        }

        // These links are set in onCreate, which runs before onViewCreated. So they are in place
        // before setupViews calls loadOrder.
        orderDetailViewModel.setDataUsageViewModel(dataUsageViewModel)
        orderDetailViewModel.setBannerViewModel(bannerViewModel)
        orderDetailViewModel.setProfileViewModel(profileViewModel)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back from the receipt viewer activity logs the screen
        // again.
        mobilytics.trackScreen(ScreenName.ORDER_DETAILS)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        observeViewModels()
    }

    private fun reloadOrder() {
        // Without an orderId nothing is loaded, and uiState keeps whatever it started with.
        navArgs?.orderId?.let(orderDetailViewModel::loadOrder)
    }

    private fun handleDelete(orderId: Int?) {
        // Stops the spinner that confirmCancel started.
        hideLoading()

        // Hand the deleted order back to the previous screen when it is the expected destination
        if (isPreviousDestination(ViewIds.orderListFragment)) {
            // The result carries the order id under REQUEST_ORDER_ID, and the id may be null. The
            // fragment pops itself in both branches, so the result or the toast is the only trace
            // of the deletion.
            setFragmentResult(
                REQUEST_DELETE,
                bundleOf(
                    REQUEST_ORDER_ID to orderId,
                ),
            )
        } else {
            showToast(Strings.orderDeletedMessage())
        }

        findNavController().popBackStack()
    }

    private fun observeViewModels() {
        binding.toolbar.setNavigationOnClickListener {
            onBackClick()
        }
        // All observers are bound to viewLifecycleOwner, so they are dropped when the view is
        // destroyed and added again when it is recreated.
        orderDetailViewModel
            .errorEvent()
            .observe(
                viewLifecycleOwner,
                ResourceObserver {
                    onErrorEvent()
                },
            )
        orderDetailViewModel
            .messageEvent()
            .observe(
                viewLifecycleOwner,
                ResourceObserver {
                    showMessage(it)
                },
            )
        orderDetailViewModel
            .deletedOrderEvent()
            .observe(
                viewLifecycleOwner,
                ResourceObserver {
                    onDeleteOrderId(it)
                },
            )
        orderDetailViewModel
            .canDelete()
            .observe(
                viewLifecycleOwner,
                ResourceObserver {
                    updateDeleteButton(it)
                },
            )
        orderDetailViewModel
            .ranking()
            .observe(
                viewLifecycleOwner,
                ResourceObserver {
                    bindPromotedBanner(it)
                },
            )
        orderDetailViewModel
            .zenvedexMessage()
            .observe(
                viewLifecycleOwner,
                ResourceObserver {
                    showZenvedexBanner(it)
                },
            )
        binding.btDelete.setOnClickListener {
            onDeleteClick()
        }
    }

    private fun showZenvedexBanner(it: String) = with(binding) {
        cvZenvedexBanner.bindMessage(it)
        cvZenvedexBanner.setVisible()
    }

    private fun onDeleteClick() {
        showCancelDialog()
    }

    private fun onBackClick() {
        findNavController().popBackStack()
    }

    private fun onErrorEvent() {
        hideLoading()
        showErrorState()
    }

    private fun showMessage(it: String) {
        hideLoading()
        showSnackbar(it)
    }

    private fun onDeleteOrderId(it: Int?) {
        handleDelete(it)
    }

    private fun updateDeleteButton(it: Boolean?) = with(binding) {
        // Only true changes anything. False or null leaves the visibility as it was, so a later
        // false does not hide a button that is already shown.
        if (it == true) {
            btDelete.setVisible()
        }
    }

    private fun bindPromotedBanner(it: Ranking) = with(binding) {
        cvPromotedBanner.bindRanking(it, state = BannerState.STATE_PROMOTED)
        cvPromotedBanner.setVisible()
    }

    private fun setupViews() {
        binding.textView.text = Strings.orderDetailsTitle()

        // openReceipt is passed as the callback, which the order information view can invoke to
        // open the receipt PDF.
        binding.orderInformation.bindViewModel(dataUsageViewModel, ::openReceipt)

        // The payment section takes both the view model and its profileData source.
        binding.paymentDetail.bindData(profileViewModel, profileViewModel.profileData())

        binding.btDelete.setButtonText(Strings.deleteButtonText())

        // The load is started here, after the views are bound, so later state updates find the
        // views ready.
        reloadOrder()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts on return, so
            // the latest state is rendered again. Empty is ignored, which leaves the shimmer
            // placeholder in place.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                orderDetailViewModel.uiState().collect { state ->
                    when (state) {
                        is OrderDetailViewModel.UiState.Loaded -> renderState(state)
                        OrderDetailViewModel.UiState.Empty -> Unit
                    }
                }
            }
        }
    }

    private fun openReceipt() {
        // peekContent reads the receipt URL without marking the event as handled. A missing URL
        // becomes an empty string through orEmpty before it reaches the viewer.
        val orderReceiptUrl = orderDetailViewModel.receiptUrl().value?.peekContent()

        requireActivity().startActivity(
            PdfViewerActivity.launchPdfFromUrl(
                context,
                orderReceiptUrl.orEmpty(),
                LocaleHolder.getPaymentReceiptNavigationTitle(),
                "",
                true,
            ),
        )
    }

    private fun renderState(state: OrderDetailViewModel.UiState.Loaded) {
        val orderDetailModel = state.orderDetail
        // The receipt button is hidden for corporate purchases and shown otherwise.
        binding.orderInformation.setReceiptButtonVisibility(orderDetailModel.isCorporatePurchase.not())
        // If there is no SIM info or no pack, nothing happens: the shimmer stays visible and no
        // Compose content is set.
        orderDetailModel.simInfoModel?.pack?.let { it.toPackage() }?.let { zentaLix ->
            binding.shimmerCvSimView.root.setGone()
            binding.composeView.setContent {
                PackageDetailContent(
                    zentaLix = zentaLix,
                    model = orderDetailModel,
                )
            }
        }
    }

    @Composable
    private fun PackageDetailContent(
        zentaLix: Package,
        model: OrderDetailModel,
    ) {
        // A missing operator or theme is treated as the light theme. Missing gradient colors fall
        // back to the same fixed color string for both the start and the end.
        val gradientStyle =
            GradientStyle(
                colorTheme =
                    when (zentaLix.operator?.theme) {
                        null -> ColorTheme.Light
                        Operator.ThemeMode.LIGHT -> ColorTheme.Light
                        Operator.ThemeMode.DARK -> ColorTheme.Dark
                    },
                startColor = (zentaLix.operator?.gradientStart ?: "#00FFFFFF").toColor(),
                endColor = (zentaLix.operator?.gradientEnd ?: "#00FFFFFF").toColor(),
            )
        // isFreemium picks the package type used to build the details, and the result is then
        // merged with the order model.
        val packageDetails =
            model.mergeWithPackageDetails(
                zentaLix.toPackageDetails(
                    if (model.isFreemium) {
                        PackageType.Freemium
                    } else {
                        PackageType.Standard
                    },
                ),
            )

        PackageDetailsCard(
            gradientStyle,
            packageDetails,
            {
                // The card's action opens the list of supported countries for this package.
                openSupportedCountries(zentaLix)
            },
        ).Content()
    }

    private fun openSupportedCountries(zentaLix: Package) {
        // The sheet is shown on parentFragmentManager, not childFragmentManager, unlike the delete
        // dialog.
        SupportedCountrySearchFragment
            .newInstance(
                zentaLix.operator?.country ?: emptyList(),
            ).show(
                parentFragmentManager,
                null,
            )
    }

    private fun showCancelDialog() {
        // The dialog is shown on childFragmentManager. Only the destructive button has a handler;
        // cancel just closes the dialog.
        CalraliaDialog
            .newInstance(
                Config(
                    type = DialogType.doubleAction,
                    title = Strings.deleteDialogTitle(),
                    cancelAction =
                        DialogAction(
                            type = ButtonStyle.SECONDARY,
                            text = Babel2.INSTANCE.getCancelLabel(),
                        ),
                    okAction =
                        DialogAction(
                            type = ButtonStyle.DESTRUCTIVE,
                            text = Strings.deleteText(),
                            onClick = {
                                confirmCancel(it)
                            },
                        ),
                ),
            ).show(childFragmentManager, null)
    }

    /**
     * The string passed in from the dialog is ignored. The order id always comes from navArgs.
     */
    private fun confirmCancel(it: String) {
        navArgs?.orderId?.let {
            // The spinner is stopped only by handleDelete, onErrorEvent or showMessage, so it
            // keeps running until one of those events arrives.
            showLoading()
            orderDetailViewModel.deleteOrder(it)
        }
    }

    /**
     * The error view and the content swap visibility, and retryLoad is wired as the retry action.
     */
    private fun showErrorState() = with(binding) {
        errorView.setVisible()
        errorView.showError(ErrorState.NETWORK_ERROR_ORDER_DETAIL, ::retryLoad)
        scContent.setGone()
    }

    private fun retryLoad() {
        // The content is restored before reloading, so a second failure can switch back to the
        // error view through onErrorEvent.
        showContent()
        reloadOrder()
    }

    private fun showContent() = with(binding) {
        errorView.setGone()
        scContent.setVisible()
    }

    override fun hideLoading() {
        binding.progressView.stopLoading()
    }

    override fun showLoading() {
        binding.progressView.startLoading()
    }

    companion object {
        /**
         * These keys are private, so the order list must listen with the same string values to
         * receive the deleted id.
         */
        private const val REQUEST_DELETE = "request_delete"
        private const val REQUEST_ORDER_ID = "request_order_id"
    }
}
