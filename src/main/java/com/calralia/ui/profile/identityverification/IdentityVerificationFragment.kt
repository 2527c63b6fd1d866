/*
 * Shows a user's identity-verification status as one or two swipeable pages with a matching tab
 * row, and rebuilds the pages whenever the view model publishes a non-empty status list. When the
 * view is created, the title is set, a status load is requested, observers and click and page
 * listeners are attached, and a local broadcast receiver is registered so that each notification
 * triggers another load. The receiver is unregistered in onDestroyView. Results from other screens
 * arrive under two fragment-result keys: an agreement result either opens the process dialog or
 * shows a declined status, and a refresh result reloads. Tab selection and the pager's current
 * page follow each other in both directions.
 */
package com.calralia.ui.profile.identityverification

import com.calralia.mobilytics.event.navigation.ScreenName
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.calralia.app.R
import com.calralia.app.databinding.FragmentIdentityVerificationBinding
import com.calralia.ui.kyc.KycProcessDialog
import com.calralia.ui.kyc.KycTipsData
import com.calralia.ui.profile.identityverification.kycdetail.KycDetailFragment
import com.calralia.ui.profile.identityverification.onetimelist.OneTimeKycListFragment
import dagger.hilt.android.AndroidEntryPoint
import fragmentext.showStatus
import javax.inject.Inject
import kycstatus.IdentityAuthenticationStatus
import livedata.observeLiveData
import livedata.observeNonNull
import app.localization.KycStringKeys
import app.localization.identityVerificationTitle
import app.navigation3.navigateWithDirection
import resources.ColorResources
import analytics.Mobilytics
import verification.IdentityViewModel
import verification.KycPagerAdapter
import verification.ViewPagerPolicy
import viewbinding.ViewBindingDelegate
import app.callback.setGone

@AndroidEntryPoint
class IdentityVerificationFragment : Hilt_IdentityVerificationFragment<IdentityViewModel>(R.layout.fragment_identity_verification) {

    @Inject
    lateinit var mobilytics: Mobilytics
    private val binding by ViewBindingDelegate(FragmentIdentityVerificationBinding::class.java, this)
    private val kycReceiver =
        object : BroadcastReceiver() {
            // Any non-null intent delivered for ACTION_RECEIVE_KYC_NOTIFICATION reloads the
            // statuses, and its extras are never read.
            override fun onReceive(
                context: Context?,
                intent: Intent?,
            ) {
                if (intent != null) {
                    viewModel.loadKycStatus()
                }
            }
        }

    override val viewModel: IdentityViewModel by viewModels()
    /**
     * Only buildTabs reads this. While it is null, the comparison with true fails, so the detail
     * tab is selected.
     */
    private var viewPagerEnabled: ViewPagerPolicy? = null

    /**
     * Positions other than 0 and 1 leave both tabs as they are. Swipes reach this through the page
     * callback, and tab clicks call it directly.
     */
    private fun updateTabState(position: Int) {
        when (position) {
            0 -> {
                binding.tabDetail.select()
                binding.tabOneTime.deselect()
            }
            1 -> {
                binding.tabOneTime.select()
                binding.tabDetail.deselect()
            }
        }
    }

    private fun registerKycReceiver() {
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(kycReceiver, IntentFilter(ACTION_RECEIVE_KYC_NOTIFICATION))
        }
    }

    private fun setupListeners() {
        // On a tab click, updateTabState runs once directly. It runs again when the pager reports
        // the selected page, so the tabs change before the scroll animation ends.
        binding.viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    updateTabState(position)
                }
            },
        )
        binding.tabDetail.setOnClickListener { onFirstTabClick(it) }
        binding.tabOneTime.setOnClickListener { onSecondTabClick(it) }
        binding.toolbar.setNavigationOnClickListener { onNavigateBackClick(it) }
        // Each key is used twice: as the fragment-result request key and as the boolean inside the
        // delivered bundle.
        setFragmentResultListener(KYC_TIPS_AGREEMENTS_ACCEPTED_KEY) { key, bundle ->
            onAgreementsAccepted(key, bundle)
        }
        setFragmentResultListener(SHOULD_REFRESH_KYC) { key, bundle ->
            onShouldRefreshResult(key, bundle)
        }
    }

    private fun onFirstTabClick(it: View?) {
        updateTabState(0)
        binding.viewPager.setCurrentItem(0, true)
    }

    private fun onSecondTabClick(it: View?) {
        updateTabState(1)
        binding.viewPager.setCurrentItem(1, true)
    }

    private fun onNavigateBackClick(it: View) {
        findNavController().f0()
    }

    private fun onAgreementsAccepted(
        key: String,
        bundle: Bundle,
    ) {
        // A bundle without the boolean counts as false, so it is handled as a declined agreement.
        if (bundle.getBoolean(KYC_TIPS_AGREEMENTS_ACCEPTED_KEY, false)) {
            showKycProcessDialog()
        } else {
            showStatus(ColorResources.declined)
        }
        clearFragmentResult(KYC_TIPS_AGREEMENTS_ACCEPTED_KEY)
    }

    private fun onShouldRefreshResult(
        key: String,
        bundle: Bundle,
    ) {
        if (bundle.getBoolean(SHOULD_REFRESH_KYC, false)) viewModel.loadKycStatus()

        clearFragmentResult(SHOULD_REFRESH_KYC)
    }

    private fun onKycItemsChanged(listItems: List<IdentityAuthenticationStatus>?) {
        listItems?.let {
            // A null or empty list leaves the current pages and the loader untouched.
            if (it.isNotEmpty()) {
                buildTabs(listItems)
                hideProgress()
            }
        }
    }

    /**
     * The as? cast gives null until a KycPagerAdapter has been set by buildTabs, so position
     * updates before the first non-empty list do nothing.
     */
    private fun onAdapterItemChanged(it: Int) {
        (binding.viewPager.adapter as? KycPagerAdapter)?.notifyItemChanged(it)
    }

    /**
     * The loader is hidden here. When a non-empty item list arrives, onKycItemsChanged hides it
     * again.
     */
    private fun setupContent() {
        binding.tvTitle.text = KycStringKeys.identityVerificationTitle()
        hideProgress()
        viewModel.loadKycStatus()
    }

    private fun showKycProcessDialog() {
        // Takes the first item whose isOneTime is exactly false, so items with a null or true flag
        // are skipped. Its packageId goes to the dialog as a string, and the dialog's callback
        // reloads the statuses.
        viewModel.kycItems().value?.first { it.isOneTime == false }?.let { availableKyc ->
            KycProcessDialog.newInstance(availableKyc.packageId?.toString()) {
                refreshKycStatus()
            }.show(childFragmentManager, null)
        }
    }

    private fun refreshKycStatus() {
        viewModel.loadKycStatus()
    }

    /**
     * The detail page always comes first, and it gets the packageId of the first item whose
     * isOneTime is false, or an empty string if that id is null. The one-time list becomes a
     * second page only if some item has isOneTime true. For example, [regular A, one-time B] gives
     * two pages, while [A] alone gives one page and hides the tab row.
     */
    private fun buildTabs(listItems: List<IdentityAuthenticationStatus>) {
        val fragments =
            listOf(
                KycDetailFragment().apply {
                    arguments =
                        bundleOf(
                            "packageId" to
                                (listItems.first { it.isOneTime == false }.packageId?.toString() ?: ""),
                            "is_inside_viewpager" to true,
                        )
                },
                when (listItems.any { it.isOneTime == true }) {
                    true -> OneTimeKycListFragment()
                    // Without one-time items there is a single page, so the tab row is hidden
                    false ->
                        binding.lnTabs.setGone()
                            .let { null }
                },
            ).filterNotNull()
        // The branch that hides the tabs yields null, and filterNotNull removed it, so fragments
        // holds one or two pages.
        binding.viewPager.adapter = KycPagerAdapter(this@IdentityVerificationFragment, fragments)

        // The second tab is chosen only when the policy asks for it and both pages exist.
        // Otherwise the detail tab is marked, and a new adapter starts on page 0.
        when (viewPagerEnabled?.shouldSelectSecondTab() == true && fragments.size > 1) {
            true -> {
                binding.tabOneTime.select()
                binding.tabDetail.deselect()
                binding.viewPager.setCurrentItem(1, true)
            }
            false -> {
                binding.tabDetail.select()
                binding.tabOneTime.deselect()
            }
        }
    }

    private fun initObservers() {
        observeLiveData(viewModel.kycItems()) {
            onKycItemsChanged(it)
        }
        observeNonNull(viewModel.updatedItemPosition()) {
            onAdapterItemChanged(it)
        }
    }

    override fun showProgress() {
        binding.loadingView.show()
    }

    /**
     * Builds the tips arguments from the first item whose isOneTime is false, using its
     * agreement's type name, title and description. Each of these is null when the agreement or
     * its type is missing. Nothing happens when no list has been loaded yet.
     */
    fun openKycTips() {
        viewModel.kycItems().value?.first { it.isOneTime == false }?.let { item ->
            findNavController().navigateWithDirection(
                IdentityVerificationFragmentDirections
                    .actionToKycTips(KycTipsData(item.agreement?.type?.name, item.agreement?.title, item.agreement?.description))
                    .setIsOneTime(false),
            )
        }
    }

    override fun hideProgress() {
        binding.loadingView.setGone()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        context?.let {
            try {
                // This pairs with the registration in onViewCreated, so the receiver only reloads
                // while a view exists.
                LocalBroadcastManager.getInstance(it).unregisterReceiver(kycReceiver)
            } catch (ignored: Exception) {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen is tracked each time the fragment resumes, not only when it is first shown.
        mobilytics.trackScreen(ScreenName.IDENTITY_AUTHENTICATION)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
        initObservers()
        setupListeners()
        initObservers()
        // The registration comes after the observers, so that a load started by a broadcast
        // updates the pages through them.
        registerKycReceiver()
    }

    companion object {
        /**
         * These keys and the action string must match the ones used by the screens that send these
         * results and broadcasts.
         */
        private const val KYC_TIPS_AGREEMENTS_ACCEPTED_KEY = "kyc_tips_agreements_accepted"
        private const val SHOULD_REFRESH_KYC = "should_refresh_kyc"
        private const val ACTION_RECEIVE_KYC_NOTIFICATION = "action_receive_kyc_notification"
    }
}
