/*
 * A full-screen dialog lists the top-up packages for one SIM passed in its navigation arguments.
 * Tapping a package fetches that package, then navigates to secure checkout. onCreateView parses
 * the arguments and inflates the binding. onViewCreated reads the SIM, sets the operator subtitle
 * and starts loading. loadTopUpList collects the view model's flow and switches among loading,
 * list, empty and error layouts, and the error view's retry reloads the same SIM.
 */
package com.calvania.calralia.ui.mysims

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.Operator
import com.calvania.calralia.shared.model.Package
import com.calvania.calralia.shared.model.SimItem
import com.calvania.calralia.shared.model.Status
import com.calvania.calralia.util.clearDecorations
import com.calvania.calralia.util.findNavController
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.calvania.calralia.util.spaceDivider
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentTopupListBinding
import errors.ErrorType2
import app.callback.setGone
import extensions.setInvisible
import app.callback.setVisible
import javax.inject.Inject
import kotlinx.coroutines.launch
import localization.LocalizationManager

@AndroidEntryPoint
class TopUpListFragment : Hilt_TopUpListFragment() {

    @Inject lateinit var preferenceStorage: IPreferenceStorage
    @Inject lateinit var localizationManager: LocalizationManager

    private lateinit var dataBinding: FragmentTopupListBinding
    private val viewModel: MySimViewModel by viewModels()
    /**
     * Stays null when the fragment has no arguments bundle; simItem is then null too, so no
     * subtitle is set and no list is loaded.
     */
    private var arguments2: TopUpListFragmentArgs? = null
    private var simItem: SimItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFragmentThemeNoPadding)
    }

    /**
     * The animation is applied to the dialog the superclass builds, so every newly created dialog
     * slides with DialogUpDownAnimation.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        window?.attributes?.windowAnimations = R.style.DialogUpDownAnimation
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Parsed here so that onViewCreated, which runs after this method, can read simItem from
        // it.
        arguments?.let {
            arguments2 = TopUpListFragmentArgs.fromBundle(it)
        }
        dataBinding = DataBindingUtil.inflate<FragmentTopupListBinding>(inflater, R.layout.fragment_topup_list, container, false).apply {
            lifecycleOwner = this@TopUpListFragment
            localizationManager = this@TopUpListFragment.localizationManager
        }
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        simItem = arguments2?.simItem
        showSubtitle()
        // Without a SIM id no request is sent and the layout keeps its inflated state.
        simItem?.id?.let {
            loadTopUpList(it.toInt())
        }
        dataBinding.toolbar.setNavigationOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Toggles only loadingView, which is used while a package is fetched; the list's own
     * placeholder is groupShimmerTopup, switched by the state methods below.
     */
    override fun startShimmer() {
        dataBinding.loadingView.show()
    }

    override fun stopShimmer() {
        dataBinding.loadingView.hide()
    }

    private fun showPackages(list: List<Package>?) {
        if (list.isNullOrEmpty()) {
            showEmptyState()
        } else {
            dataBinding.recyclerMySimsTopUp.run {
                // Clearing first keeps dividers from stacking when the flow emits SUCCESS more
                // than once.
                clearDecorations()
                addItemDecoration(spaceDivider())
                // The click handler reads simItem when it is clicked, so a missing id makes the
                // tap do nothing.
                val adapter = TopUpAdapter({ pack ->
                    simItem?.id?.let {
                        selectPackage(pack.id, it.toInt())
                    }
                }, localizationManager)
                setAdapter(adapter)
                adapter.setData(list, simItem)
            }
            showListContent()
        }
    }

    private fun selectPackage(packageId: Int, simId: Int) {
        startShimmer()
        lifecycleScope.launch {
            val result = viewModel.getPackage(packageId.toString())
            // Hidden before the result is checked, so the loading view disappears on every
            // outcome.
            stopShimmer()
            // A null result or a non-success status makes no other change here.
            result?.let {
                if (it.status == Status.SUCCESS) {
                    it.data?.let {
                        // Navigation uses the id from the fetched package, not the tapped one,
                        // together with the SIM id.
                        findNavController().navigate(SecureCheckoutArgs.actionToSecureCheckout().setPackageId(it.id).setSimId(simId))
                    }
                }
            }
        }
    }

    private fun showSubtitle() {
        val operator: Operator? = simItem?.operator
        // The subtitle is set only when both the operator and its title are present; otherwise the
        // layout's own text remains.
        if (operator != null) {
            val operatorName = operator.title
            if (operatorName != null) {
                dataBinding.tvSubtitle.text = localizationManager.get(
                    "scenes.topup.list.subtitle",
                    "{operatorName}" to operatorName
                )
            }
        }
    }

    /**
     * Shared by the empty and error states: only the error view stays visible.
     */
    private fun showListState() {
        dataBinding.run {
            tvSubtitle.setGone()
            groupShimmerTopup.setGone()
            errorView.setVisible()
            groupList.setGone()
        }
    }

    private fun showListContent() {
        dataBinding.run {
            groupShimmerTopup.setGone()
            errorView.setGone()
            groupList.setVisible()
            tvSubtitle.setVisible()
        }
    }

    private fun showLoadingState() {
        dataBinding.run {
            groupShimmerTopup.setVisible()
            errorView.setGone()
            groupList.setGone()
            // Invisible rather than gone, so the subtitle keeps its space while loading.
            tvSubtitle.setInvisible()
        }
    }

    private fun showEmptyState() {
        dataBinding.run {
            // The empty-state action is an empty lambda, so its button reloads nothing.
            errorView.setError(
                localizationManager,
                ErrorType2.EMPTY_TOPUP_LIST
            ) {}
            errorView.setVisible()
            showListState()
        }
    }

    private fun showErrorState() {
        dataBinding.run {
            errorView.setError(
                localizationManager,
                ErrorType2.ERROR_TOPUP_LIST
            ) {
                // Retry starts a fresh load for the same SIM, which shows the loading state again.
                simItem?.id?.let {
                    loadTopUpList(it.toInt())
                }
            }
            showListState()
        }
    }

    private fun loadTopUpList(id: Int) {
        lifecycleScope.launch {
            showLoadingState()
            // Statuses other than SUCCESS and ERROR change nothing, so the loading state shown
            // before collecting stays until one of those two arrives; collection ends when
            // lifecycleScope is cancelled.
            viewModel.getTopUps(id).collect {
                when (it.status) {
                    Status.SUCCESS -> {
                        showPackages(it.data)
                    }
                    Status.ERROR -> {
                        showErrorState()
                    }
                    else -> {}
                }
            }
        }
    }

    companion object
}
