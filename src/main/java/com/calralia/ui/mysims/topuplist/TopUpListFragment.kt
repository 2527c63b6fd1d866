/*
 * Dialog-styled screen that loads a SIM's top-up packages and shows them as a shimmer placeholder,
 * an error or empty view, or a Compose list. It reads a sim id and sim type from its arguments in
 * onCreate, and onViewCreated passes them to the view model. Two collectors run while the view is
 * started: one maps each state to a layout, the other turns package-selection events into
 * navigation to secure checkout. Tapping a package shows a spinner, asks the view model to select
 * it and waits for that job before hiding the spinner.
 */
package com.calralia.ui.mysims.topuplist

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import analytics.Mobilytics
import com.calralia.mobilytics.event.navigation.ScreenName
import app.callback.setGone
import app.callback.setInvisible
import app.callback.setVisible
import app.extensions.setStatusBarColor
import app.localization.LocaleHolder
import app.localization.getTopUpListSubtitle
import app.localization.topupListNavigationTitle
import xd.KycTipsNavigator
import app.resources.ColorIds
import app.resources.PaymentErrorType
import app.resources.StyleIds
import preferences.PreferenceStorage
import app.ui.common.FragmentViewBindingDelegate
import app.util.SimDisplayModeParser
import app.util.collectViewWhenStarted
import com.calvania.calralia.R
import com.calralia.app.databinding.FragmentTopupListBinding
import com.calralia.modal.showPromotionDialog
import com.calralia.mysim.presentation.TopUpList
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.Promotion
import com.calralia.sdk.model.ListFilter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TopUpListFragment : Hilt_TopUpListFragment(R.layout.fragment_topup_list) {

    @Inject
    lateinit var preferenceStorage : PreferenceStorage

    @Inject
    lateinit var mobilytics: Mobilytics

    private val viewModel: TopUpListViewModel by viewModels()
    /**
     * Stays null when the fragment has no arguments bundle, so the requireNotNull checks in
     * onViewCreated and retryLoad then throw.
     */
    private var args: TopUpListFragmentArgs? = null

    private val binding: FragmentTopupListBinding by FragmentViewBindingDelegate(FragmentTopupListBinding::class.java, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here because onCreate runs before onCreateDialog builds the dialog that
        // uses the theme.
        setStyle(STYLE_NORMAL, StyleIds.dialogTheme)

        arguments?.let {
            args = TopUpListFragmentArgs.fromBundle(it)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // If the dialog has no window yet, the safe calls skip the animation instead of failing.
        dialog.window?.attributes?.windowAnimations = StyleIds.dialogAnimation
        return dialog
    }

    override fun onResume() {
        super.onResume()
        mobilytics.trackScreen(ScreenName.TOPUPS)
        setStatusBarColor(ColorIds.statusBarBackground)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both arguments are required, so a missing simId or simType throws
        // IllegalArgumentException before anything is shown.
        val simId = requireNotNull(args?.simId)
        val simDisplayMode : ListFilter =
            SimDisplayModeParser.parse(requireNotNull(args?.simType))

        binding.apply {
            toolbar.setNavigationOnClickListener(::onCloseClicked)
            titleText.text = LocaleHolder.topupListNavigationTitle()
        }

        observeFlows()
        viewModel.loadSimItems(simId, simDisplayMode)
    }

    private fun onCloseClicked(view: View) {
        // Dismissing with state loss allowed lets the close button work even after the fragment's
        // state has been saved.
        dismissAllowingStateLoss()
    }

    private fun observeFlows() {
        // Each branch switches which of firstGroup, secondGroup and errorView is visible, so the
        // latest emitted state alone decides the layout.
        collectViewWhenStarted {
            viewModel.state.collect { state ->
                when (state) {
                    TopUpListUiState.Loading -> showShimmer()
                    TopUpListUiState.Error -> showErrorState()
                    is TopUpListUiState.Success -> processTopUpListData(state)
                }
            }
        }

        collectViewWhenStarted {
            viewModel.events.collect { event ->
                hideLoading()
                KycTipsNavigator.navigateSafely(
                    findNavController(),
                    TopUpListFragmentDirections.actionToSecureCheckout()
                        .setPackageId(event.packageResponse.id)
                        .setTopup(true)
                        .setFreemium(false)
                        .setSimId(event.simID)
                )
            }
        }
    }

    private fun processTopUpListData(uiState: TopUpListUiState.Success) {
        binding.subtitleText.text =
            LocaleHolder.getTopUpListSubtitle(uiState.simItem.operator.title)
        // An empty package list goes to the empty view instead of rendering a blank Compose list.
        if (uiState.topUps.isNotEmpty()) {

            // The composition is disposed with the fragment's view tree, so it does not outlive
            // the view that hosts it.
            binding.composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            binding.composeView.setContent {
                TopUpList(
                    topUps = uiState.topUps.toImmutableList(),
                    onPromotionClick = ::openPromotion,
                    onTopUpClick = { openPackage(uiState, it) }
                )
            }
            showContentLayout()
        } else {
            showEmptyState()
        }
    }

    private fun openPromotion(promotion: Promotion) {
        promotion.showPromotionDialog(parentFragmentManager)
    }

    private fun openPackage(uiState: TopUpListUiState.Success, pack: Package) {
        purchasePack(pack.id,uiState.simItem.id)
    }

    private fun purchasePack(
        packId: Int,
        simId: Int
    ) {
        // The spinner stays up until the package lookup ends; a found package also sends the
        // navigation event, whose collector hides it as well.
        showLoading()

        // The coroutine is tied to the view lifecycle: if the view is destroyed first, it is
        // cancelled and hideLoading is skipped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectPackage(
                packageId = packId,
                simId = simId
            ).join()
            hideLoading()
        }
    }

    /**
     * Repeats the argument parsing from onViewCreated so the error view's retry reloads the same
     * SIM with the same filter.
     */
    private fun retryLoad() {
        val simId = requireNotNull(args?.simId)
        val simDisplayMode : ListFilter =
            SimDisplayModeParser.parse(requireNotNull(args?.simType))

        viewModel.loadSimItems(simId, simDisplayMode)
    }

    private fun doNothing() = Unit

    private fun showEmptyState() {
        // The empty view's button callback is a no-op, unlike the error view, whose callback
        // reloads the list.
        binding.errorView.showErrorState(PaymentErrorType.EMPTY_TOPUP_LIST) { doNothing() }
        binding.errorView.setVisible()
        showErrorLayout()
    }

    private fun showErrorState() {
        binding.errorView.showErrorState(PaymentErrorType.ERROR_TOPUP_LIST) { retryLoad() }
        showErrorLayout()
    }

    private fun showErrorLayout() {
        binding.apply {
            // The subtitle is fully removed here, while the shimmer only hides it.
            subtitleText.setGone()
            secondGroup.setGone()
            errorView.setVisible()
            firstGroup.setGone()
        }
    }

    private fun showContentLayout() {
        binding.apply {
            secondGroup.setGone()
            errorView.setGone()
            firstGroup.setVisible()
            subtitleText.setVisible()
        }
    }

    private fun showShimmer() {
        binding.apply {
            secondGroup.setVisible()
            errorView.setGone()
            firstGroup.setGone()
            // Invisible rather than gone keeps the subtitle's space, so the layout does not shift
            // when the content arrives.
            subtitleText.setInvisible()
        }
    }



    /**
     * The spinner is separate from the content, shimmer and error views and is not changed by the
     * state handlers.
     */
    fun showLoading(){
        binding.apply {
            loadingView.showLoading()
        }
    }

    fun hideLoading(){
        binding.apply {
            loadingView.hideLoading()
        }
    }

}
