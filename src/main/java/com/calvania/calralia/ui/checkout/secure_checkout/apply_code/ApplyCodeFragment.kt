/*
 * Shows a full-screen dialog where the user either types a code or picks an entry from a Zenvedex
 * list, and hands the choice to ApplyCodeViewModel. The view model answers through Event-wrapped
 * LiveData streams, which initObservers maps onto the loading view, success and error messages,
 * list states and navigation. onCreateView must read the args and inflate the binding before
 * onViewCreated wires the listeners, registers the observers and starts loading the applicable
 * airmoneys. Because the view model is scoped to the host activity, its state can outlive this
 * dialog.
 */
package com.calvania.calralia.ui.checkout.secure_checkout.apply_code

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.Zenvedex
import com.calvania.calralia.shared.model.Event
import com.calvania.calralia.shared.model.EventObserver
import com.calvania.calralia.util.findNavController
import com.calvania.calralia.util.showError
import com.calvania.calralia.util.showSucces
import com.calvania.calralia.util.analytics.EventManager
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.event.EventCategory
import com.calvania.calralia.util.prefs.IPreferenceStorage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import qg.LocalizationManager
import rg.FragmentApplyCodeBinding

/**
 * Dialog for applying a promo code or an Zenvedex to a checkout. Every call to the view model
 * needs the checkout id from the navigation args. Without args, applying and loading silently do
 * nothing.
 */
@AndroidEntryPoint
class ApplyCodeFragment : Hilt_ApplyCodeFragment() {

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    /**
     * Scoped to the host activity, so reopening the dialog in the same activity reuses this
     * instance and its LiveData.
     */
    private val viewModel by activityViewModels<ApplyCodeViewModel>()

    private lateinit var dataBinding: FragmentApplyCodeBinding

    /**
     * Stays null when the fragment has no arguments bundle, so each use goes through a null check.
     */
    private var args: ApplyCodeFragmentArgs? = null

    private fun trackScreenViewed() {
        // An empty Bundle is sent, so the event carries only its name.
        EventManager().sendEvent(
            EventCategory(EventName.event_apply_code_zenvedex_screen_viewed, Bundle())
        )
    }

    private fun initObservers() {
        // A null payload is ignored. Otherwise the list gets the new items, then runs the same
        // clear, refresh and hide steps as the airmoneysFetched observer.
        viewModel.airmoneys.observe(viewLifecycleOwner,
            EventObserver {
                if (it != null) {
                    dataBinding.zenvedexList.setZenvedexList(it)
                    dataBinding.codeInput.clear()
                    dataBinding.zenvedexList.refresh()
                    dataBinding.zenvedexContainer.hide()
                }
            })

        viewModel.applyStarted.observe(viewLifecycleOwner, EventObserver { showLoading() })

        viewModel.completed.observe(viewLifecycleOwner, EventObserver { hideLoading() })
        // Error and applied-code results both hide the loading view before the message, so the
        // spinner that applyStarted showed does not stay up.
        viewModel.errorMessage.observe(viewLifecycleOwner, EventObserver {
            hideLoading()
            showError(it)
        })

        viewModel.appliedCode.observe(viewLifecycleOwner, EventObserver {
            hideLoading()
            showSucces(it)
        })

        viewModel.navigateBack.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigateUp()
        })

        viewModel.invalidCodeError.observe(viewLifecycleOwner,
            EventObserver { dataBinding.zenvedexList.showInvalidCodeError() })
        viewModel.zenvedexInsufficient.observe(viewLifecycleOwner,
            EventObserver { dataBinding.zenvedexList.showZenvedexInsufficient() })
        viewModel.airmoneysFetched.observe(viewLifecycleOwner, EventObserver {
            dataBinding.codeInput.clear()
            dataBinding.zenvedexList.refresh()
            dataBinding.zenvedexContainer.hide()
        })
        viewModel.codeSuccess.observe(viewLifecycleOwner,
            EventObserver { dataBinding.zenvedexList.showCodeSuccess() })
    }


    /**
     * The toolbar button and the system back press both land here. navigateBack is set first, so
     * its navigateUp observer runs, and dismissed is then set for any other observer of the shared
     * view model.
     */
    private fun onBackClicked() {
        viewModel.navigateBack.value = Event(Unit)
        viewModel.dismissed.value = Event(Unit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before onCreateDialog builds the dialog.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.DialogFragmentThemeNoPadding
        )

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // If the dialog has no window, the animation is skipped and the dialog is returned
        // unchanged.
        dialog.window?.attributes?.windowAnimations = R.style.DialogUpDownAnimation
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Args are read here, before onViewCreated, because the fetch and apply handlers started
        // there depend on them.
        arguments?.let {
            args = ApplyCodeFragmentArgs.fromBundle(it)
        }
        dataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_apply_code,
            container,
            false
        )
        dataBinding.lifecycleOwner = this
        dataBinding.localizationManager = localizationManager
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.toolbar.setNavigationOnClickListener { onBackClicked() }
        // Bound to viewLifecycleOwner, so the callback is removed with the view. While registered
        // and enabled, it takes back presses and routes them to onBackClicked.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackClicked()
                }
            })
        initObservers()

        with(dataBinding.codeInput) {
            setup(localizationManager)
            // A typed code is passed as code, leaving zenvedex null.
            setApplyClicked {
                applyCode(it)
            }
        }

        with(dataBinding.zenvedexList) {
            // A picked item is passed as zenvedex, leaving code null.
            setup(localizationManager, preferenceStorage, onZenvedexApplied = {
                applyCode(zenvedex = it)
            })
        }

        fetchAppliableAirmoneys()
        trackScreenViewed()
    }

    private fun applyCode(
        code: String? = null,
        zenvedex: Zenvedex? = null
    ) {
        // Either code or zenvedex is given. The view model gets the other one as null.
        args?.checkoutId?.let { checkoutId ->
            viewModel.applyCodeOrZenvedex(checkoutId, code, zenvedex)
        }
    }

    private fun fetchAppliableAirmoneys() {
        // The coroutine runs in the fragment's lifecycleScope, so it is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch {
            args?.checkoutId?.let { checkoutId ->
                viewModel.loadAppliableAirmoneys(checkoutId)
            }
        }
    }

    /**
     * Public. The applyStarted and completed observers call it and hideLoading.
     */
    fun showLoading() {
        dataBinding.loadingView.show()
    }

    fun hideLoading() {
        dataBinding.loadingView.hide()
    }
}
