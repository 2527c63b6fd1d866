/*
 * Shows a dialog-styled screen where the user either types a promotion code or picks a zenvedex
 * entry to apply to a checkout. Each choice goes to the activity-scoped ApplyCodeViewModel
 * together with the checkoutId and paymentMethod from the navigation arguments. onCreate parses
 * the arguments and refreshes the fragment-scoped HomeViewModel. onViewCreated binds texts,
 * attaches observers, wires the click callbacks and then requests the appliable airmoneys.
 * ViewModel events drive the loading overlay, error alerts, the zenvedex section and a card-brand
 * dialog that closes the screen.
 */
package com.calralia.ui.checkout.securecheckout.applycode

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import com.calralia.app.databinding.FragmentApplyCodeBinding
import com.calralia.modal.CalraliaDialog
import com.calralia.sdk.model.Zenvedex
import dagger.hilt.android.AndroidEntryPoint
import dialog.ButtonStyle
import dialog.DialogButton
import dialog.DialogModel
import dialog.DialogType
import com.calvania.calralia.shared.model.EventObserver
import app.extensions.showErrorAlert
import app.extensions.showSuccessAlert
import app.home.HomeViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import com.calvania.calralia.R
import app.callback.setVisible
import app.localization.LocaleHolder
import app.localization.getApplyCodeNavigationTitle
import app.localization.cancelButton
import app.localization.getCouponCardBrandError
import analytics.Mobilytics
import com.calralia.mobilytics.event.navigation.ScreenName
import preferences.PreferenceStorage
import app.resources.StyleIds
import app.util.collectViewWhenStarted
import app.ui.common.FragmentViewBindingDelegate
import app.localization.getZenvedexSeparatorText

@AndroidEntryPoint
class ApplyCodeFragment : Hilt_ApplyCodeFragment(R.layout.fragment_apply_code) {

    @Inject
    lateinit var sessionStore: PreferenceStorage

    @Inject
    lateinit var eventManager: EventTracker

    @Inject
    lateinit var mobilytics: Mobilytics

    private val binding by FragmentViewBindingDelegate<FragmentApplyCodeBinding>(FragmentApplyCodeBinding::class.java, this)

    // Stays null when the fragment was opened without arguments
    private var args: ApplyCodeFragmentArgs? = null

    /**
     * Scoped to the activity, so its state outlives this fragment and is shared with anything else
     * in the same activity that asks for it.
     */
    private val applyCodeViewModel by activityViewModels<ApplyCodeViewModel>()
    /**
     * Scoped to this fragment alone, so refresh() in onCreate starts a fresh home state whose
     * Success value carries the user that observeAirmoneys needs.
     */
    private val homeViewModel by viewModels<HomeViewModel>(ownerProducer = { this })

    /**
     * Does nothing unless both checkoutId and paymentMethod came in the arguments. Callers pass
     * either a code or an zenvedex, leaving the other null.
     */
    private fun applyCode(code: String? = null, zenvedex: Zenvedex? = null) {
        val checkoutId = args?.checkoutId
        val paymentMethod = args?.paymentMethod
        // Both values must be present; with no arguments, args is null and a tap on apply silently
        // sends nothing.
        if (checkoutId != null && paymentMethod != null) {
            applyCodeViewModel.applyPromotionCode(
                checkoutId = checkoutId,
                code = code,
                zenvedex = zenvedex,
                paymentMethod = paymentMethod
            )
        }
    }

    fun showLoading() {
        binding.loading.showLoading()
    }

    fun hideLoading() {
        binding.loading.hideLoading()
    }

    private fun fetchAppliableAirmoneys() {
        // Without arguments no checkoutId is known, so no fetch is made and fetchDoneState never
        // fires from here.
        args?.let {
            applyCodeViewModel.loadAppliableAirmoneys(it.checkoutId)
        }
    }

    private fun bindTexts() {
        // tvTitle is nullable, so the separator text is set only when the divider layout provides
        // that view.
        binding.title.setText(LocaleHolder.getApplyCodeNavigationTitle())
        binding.dividerTitle.tvTitle?.setText(LocaleHolder.getZenvedexSeparatorText())
    }

    private fun observeAirmoneys() {
        collectViewWhenStarted {
            // combine emits only after both flows have produced a value, and collectLatest drops
            // work for a pair once a newer pair arrives.
            combine(
                applyCodeViewModel.appliableAirmoneysStateFlow,
                homeViewModel.events
            ) { cardBrands, state -> cardBrands to state }
                .collectLatest { (cardBrands, state) ->
                    if (state is HomeViewModel.UiState.Success) {
                        // A null airmoneys value skips binding the list and revealing the
                        // sections, but the user is still bound below.
                        cardBrands?.run {
                            binding.useZenvedex.bindZenvedexList(state.user, this)
                            binding.applyCodeView.setVisible()
                            binding.useZenvedex.setVisible()
                            binding.dividerTitle.setVisible()
                        }

                        binding.useZenvedex.bindUser(state.user)
                    } else if (state is HomeViewModel.UiState.Fail || state == HomeViewModel.UiState.Loading || state == HomeViewModel.UiState.Empty) {
                        // no-op
                    } else {
                        // Any UiState other than the four checked here ends in an exception, so a
                        // new state type must be handled in this chain.
                        throw NoWhenBranchMatchedException()
                    }
                }
        }
    }

    private fun observeLiveStates() {
        applyCodeViewModel.run {
            // Starting an apply shows the overlay; each of the done, promotion-error and
            // request-error events hides it again.
            appliedCodeState.observe(viewLifecycleOwner, EventObserver {
                showLoading()
            })
            applyDoneState.observe(viewLifecycleOwner, EventObserver {
                hideLoading()
            })
            promotionErrorState.observe(viewLifecycleOwner, EventObserver {
                hideLoading()
                showErrorAlert(it)
            })
            requestState.observe(viewLifecycleOwner, EventObserver {
                hideLoading()
                // The alert is given no message here, unlike the promotion error above, which
                // passes its own.
                showErrorAlert(null)
            })
            insufficientZenvedexState.observe(viewLifecycleOwner, EventObserver {
                // An insufficient balance clears whatever zenvedex was selected.
                binding.useZenvedex.showNoZenvedex()
            })
            fetchDoneState.observe(viewLifecycleOwner, EventObserver {
                binding.applyCodeView.setVisible()
                binding.useZenvedex.hideLoading()
                binding.useZenvedex.setVisible()
                binding.dividerTitle.setVisible()
            })

            collectViewWhenStarted {
                insufficientZenvedexEvents.collectLatest {
                    // Each insufficient-balance event rebinds the section with that event's amount
                    // and minimum-amount label.
                    binding.useZenvedex.bindZenvedex(it.amount, it.minimumAmountLabel)
                }
            }

            cardBrandsState.observe(viewLifecycleOwner, EventObserver {
                showCardBrandsError(it)
            })
        }
    }

    private fun initObservers() {
        observeLiveStates()
        observeAirmoneys()
        applyCodeViewModel.cardBrandsState.observe(viewLifecycleOwner, EventObserver {
            showCardBrandsError(it)
        })
    }

    /**
     * A null or empty list gives an empty brand text; for example ["Visa", "Amex"] becomes "Visa,
     * Amex" with the default separator.
     */
    private fun showCardBrandsError(cardBrands: List<String>?) {
        val textBrand = cardBrands?.joinToString() ?: ""
        // Shown on the child fragment manager with no tag; its single destructive button pops the
        // back stack, closing this screen.
        CalraliaDialog.newInstance(
            DialogModel(
                style = DialogType.singleActionClosable,
                title = LocaleHolder.getCouponCardBrandError(textBrand),
                rightButton = DialogButton(
                    style = ButtonStyle.DESTRUCTIVE,
                    title = LocaleHolder.cancelButton,
                    completion = {
                        findNavController().popBackStack()
                    }
                )
            )
        ).show(childFragmentManager, null)
    }

    /**
     * Runs once per view creation, while onResume below reports the screen again on every resume.
     */
    private fun trackScreenView() {
        eventManager.setUserProperty(
            AnalyticsEvent(EventName.event_apply_code_zenvedex_screen_viewed)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment reads the style when it builds the dialog, so it has to be set here,
        // before onCreateDialog runs.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            StyleIds.dialogStyle
        )

        // args stays null when no bundle was passed, which turns applyCode and
        // fetchAppliableAirmoneys into no-ops.
        arguments?.let {
            args = ApplyCodeFragmentArgs.fromBundle(it)
        }

        homeViewModel.refresh()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The animation is set only when the dialog already has a window with attributes;
            // otherwise the default animation stays.
            window?.attributes?.run {
                windowAnimations = StyleIds.dialogAnimation
            }
        }
    }

    override fun onResume() {
        super.onResume()

        mobilytics.trackScreen(ScreenName.PROMO_CODE_ZENVEDEX)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindTexts()

        with(binding) {
            toolbar.setNavigationOnClickListener {
                findNavController().popBackStack()
            }
        }

        // Observers are attached before the fetch below is started, so its results arrive at
        // handlers already in place.
        initObservers()

        with(binding) {
            applyCodeView.initialize()
            // The typed code is passed positionally as code, leaving zenvedex null.
            applyCodeView.applyClicked = {
                applyCode(it)
            }
            useZenvedex.setUseZenvedexClickListener {
                // A picked entry is passed by name as zenvedex, leaving code null, so each request
                // carries exactly one of the two.
                applyCode(zenvedex = it)
            }
        }

        fetchAppliableAirmoneys()

        trackScreenView()
    }
}
