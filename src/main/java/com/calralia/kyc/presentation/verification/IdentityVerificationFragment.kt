/*
 * Shows an identity verification screen that loads eSIM KYC statuses through the view model and
 * lays them out as one or two pager pages with matching tab buttons. onViewCreated sets the texts
 * and starts loading, and the esims observer builds the pages once a non-empty list arrives. Tab
 * taps and page swipes both go through setActiveTab, so the button styles follow the current page.
 * Fragment results from the tips flow and a local broadcast feed back into the screen, either
 * opening the KYC process dialog or reloading the list. The first entry whose isKycOneTime is
 * false drives the standard page, the process dialog and the tips navigation.
 */
package com.calralia.kyc.presentation.verification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import analytics.Mobilytics
import app.resources.ColorIds
import com.calralia.kyc.databinding.FragmentIdentityVerificationBinding
import com.calralia.kyc.presentation.process.KycProcessDialog
import com.calralia.kyc.presentation.tips.KycTipsData
import com.calralia.kyc.presentation.verification.kycdetail.KycDetailFragment
import com.calralia.kyc.presentation.verification.onetimelist.OneTimeKycListFragment
import com.calralia.sdk.model.IdentityAuthenticationStatus
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.setStatusBarColorFromResource
import javax.inject.Inject
import com.calvania.calralia.R
import app.esim.ui.FragmentListPagerAdapter
import app.esim.ui.MyEsimsViewModel
import app.esim.ui.TabConfig
import app.localization.LocaleHolder
import app.localization.standardEkycTab
import app.localization.getTemporaryEkycTabTitle
import app.localization.identityVerificationNavigationTitle
import app.navigation3.navigateWithDirection
import app.event.observeNonNull
import app.event.observeNonNullLegacy
import com.calralia.mobilytics.event.navigation.ScreenName
import timber.log.Timber
import app.ui.common.FragmentViewBindingDelegate
import app.callback.setGone
import app.callback.setVisible

@AndroidEntryPoint
class IdentityVerificationFragment : Hilt_IdentityVerificationFragment<MyEsimsViewModel>(R.layout.fragment_identity_verification) {
    @Inject
    lateinit var mobilytics: Mobilytics
    private val binding: FragmentIdentityVerificationBinding by FragmentViewBindingDelegate(
        FragmentIdentityVerificationBinding::class.java, this
    )
    override val viewModel: MyEsimsViewModel by viewModels()
    private var tabConfig: TabConfig? = null

    companion object

    /**
     * Only positions 0 and 1 change styles. Any other value leaves both buttons untouched, which
     * fits a pager of at most two pages.
     */
    private fun setActiveTab(position: Int) {
        when (position) {
            0 -> {
                binding.tabButtonFirst.applySelectedStyle()
                binding.tabButtonSecond.applyUnselectedStyle()
            }

            1 -> {
                binding.tabButtonSecond.applySelectedStyle()
                binding.tabButtonFirst.applyUnselectedStyle()
            }
        }
    }

    /**
     * Any non-null intent delivered for the filtered action reloads the eSIM list. Its extras are
     * never read.
     */
    private val kycReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let { viewModel.loadEsims() }
        }
    }

    /**
     * Returns null without registering when the fragment has no context.
     */
    private fun registerKycReceiver() = context?.let {
        LocalBroadcastManager.getInstance(it)
            .registerReceiver(kycReceiver, IntentFilter("action_receive_kyc_notification"))
    }

    private fun setupListeners() {
        // Keeps the tab styles in step with the page when the user swipes instead of tapping.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setActiveTab(position)
            }
        })

        // The style is set before the scroll so the button reflects the tap at once.
        // onPageSelected then applies the same style again.
        binding.tabButtonFirst.setOnClickListener {
            setActiveTab(0)
            binding.viewPager.setCurrentItem(0, true)
        }

        binding.tabButtonSecond.setOnClickListener {
            setActiveTab(1)
            binding.viewPager.setCurrentItem(1, true)
        }
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        // The result key and the bundle key are the same string, and a missing boolean counts as
        // declined. The listener is cleared after its first result, so later results under this
        // key are not delivered until setupListeners runs again.
        setFragmentResultListener("kyc_tips_agreements_accepted") { _, bundle ->
            val accepted = bundle.getBoolean("kyc_tips_agreements_accepted", false)
            if (accepted) openKycProcess()
            else {
                // On decline, the status bar color is restored instead of starting the process.
                setStatusBarColorFromResource(ColorIds.statusBar)
            }
            clearFragmentResultListener("kyc_tips_agreements_accepted")
        }
        // This uses the same one-shot pattern: a true flag reloads the list, and any result clears
        // the listener.
        setFragmentResultListener("should_refresh_kyc") { _, bundle ->
            val shouldRefresh = bundle.getBoolean("should_refresh_kyc", false)
            if (shouldRefresh) viewModel.loadEsims()
            clearFragmentResultListener("should_refresh_kyc")
        }
    }

    private fun setupContent() {

        with(binding) {
            titleText.text = LocaleHolder.identityVerificationNavigationTitle()
            tabButtonFirst.text = LocaleHolder.standardEkycTab
            tabButtonSecond.text = LocaleHolder.getTemporaryEkycTabTitle()
        }
        // The loader stays visible until the esims observer gets a non-empty list, so an empty
        // list leaves it showing.
        showLoading()
        viewModel.loadEsims()
    }

    private fun openKycProcess() {
        // Returns early when the eSIM list has no value yet or holds no standard status; the
        // selection rule matches populateTabs and openKycTips.
        val esim = viewModel.esims.value?.firstOrNull { it.isKycOneTime == false } ?: return
        // A missing pack or operator falls back to not requiring a destination address.
        val destinationRequired = esim.pack?.operator?.kycAddrRequired ?: false
        // A null pack id is passed on as null here, while populateTabs puts an empty string in its
        // place. Success reloads the list so the pages show the new status. Failure is only
        // logged.
        KycProcessDialog.newInstance(esim.pack?.id?.toString(), isDestinationRequired = destinationRequired, onKycFailure = {
            Timber.e("KYC failed")
        }, onKycSucceed = {
            viewModel.loadEsims()
        }).show(childFragmentManager, null)
    }

    private fun initObservers() {
        observeNonNull(viewModel.esims) { esims ->
            if (!esims.isNullOrEmpty()) {
                populateTabs(esims)
                hideLoading()
            }
        }
        // The event value is cast to Int and used as the adapter position, so only that page is
        // refreshed instead of the whole pager.
        observeNonNullLegacy(viewModel.listUpdatedEvent) { index ->
            (binding.viewPager.adapter as? FragmentListPagerAdapter)?.notifyItemChanged(
                index as Int
            )
        }
    }

    private fun populateTabs(listItems: List<IdentityAuthenticationStatus>) {
        // Returns without setting an adapter when no entry has isKycOneTime equal to false. For
        // example, [oneTime=true, oneTime=null] shows no pages.
        val esim = listItems.firstOrNull { it.isKycOneTime == false } ?: return
        val listFragments = arrayListOf<Fragment>()
        val standardKyc = KycDetailFragment().apply {
            arguments = bundleOf(
                "packageId" to (esim.pack?.id?.toString() ?: ""),
                "is_inside_viewpager" to true,
                "isDestinationRequired" to (esim.pack?.operator?.kycAddrRequired ?: false)
            )
        }
        listFragments.add(standardKyc)

        // The second page and the tab row appear only when at least one entry is one-time. For
        // example, [standard, oneTime] gives two pages with tabs, while [standard] gives one page
        // and hides the tabs.
        if (listItems.any { it.isKycOneTime == true }) {
            listFragments.add(OneTimeKycListFragment())
            binding.lnTabs.setVisible()
        } else {
            binding.lnTabs.setGone()
        }
        // A new adapter is built on every non-empty emission and replaces the pages built before.
        binding.viewPager.adapter = FragmentListPagerAdapter(this, listFragments)

        // When tabConfig is set and enabled and there are two pages, the screen opens on the
        // one-time page. In every other case, including a null tabConfig, it opens on the standard
        // page.
        tabConfig?.let {
            if (it.isEnabled && listFragments.size > 1) {
                binding.tabButtonSecond.applySelectedStyle()
                binding.tabButtonFirst.applyUnselectedStyle()
                binding.viewPager.setCurrentItem(1, true)
            } else {
                binding.tabButtonFirst.applySelectedStyle()
                binding.tabButtonSecond.applyUnselectedStyle()
            }
        } ?: run {
            binding.tabButtonFirst.applySelectedStyle()
            binding.tabButtonSecond.applyUnselectedStyle()
        }
    }

    fun hideLoading() = binding.loadingView.hideLoading()

    fun showLoading() = binding.loadingView.showLoading()

    /**
     * Navigates to the tips screen with the operator's KYC type name, legal name, privacy policy
     * URL and provider, marked as not one-time. The answer comes back through the
     * kyc_tips_agreements_accepted listener, which opens the process dialog on acceptance.
     */
    fun openKycTips() {
        val esim = viewModel.esims.value?.firstOrNull { it.isKycOneTime == false } ?: return
        findNavController().navigateWithDirection(
            IdentityVerificationFragmentDirections.toKycTips(
                KycTipsData(
                    esim.pack?.operator?.kycType?.name,
                    esim.pack?.operator?.operatorLegalName,
                    esim.pack?.operator?.privacyPolicyUrl,
                    esim.pack?.operator?.kycProvider,
                )
            ).setOneTime(false).setDestinationRequired(
                esim.pack?.operator?.kycAddrRequired ?: false
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the receiver added in registerKycReceiver, so its lifetime matches the
        // view's.
        context?.let {
            try {
                LocalBroadcastManager.getInstance(it).unregisterReceiver(kycReceiver)
            } catch (_: Exception) {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume records a screen view.
        mobilytics.trackScreen(ScreenName.IDENTITY_AUTHENTICATION)
    }

    /**
     * setupContent runs first and starts the load. The observers and listeners are attached next,
     * and the broadcast receiver is registered last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
        initObservers()
        setupListeners()
        initObservers()
        registerKycReceiver()
    }
}
