/*
 * Shows the one-time KYC statuses held by the parent IdentityVerificationFragment's view model.
 * Each emission of its esims data is filtered to entries whose isKycOneTime is true. The result
 * either builds the adapter or is pushed into the existing one, and the parent is then notified
 * through listUpdatedEvent. Tapping a row navigates to the KYC detail screen with that row's
 * package id and address flag.
 */
package com.calralia.kyc.presentation.verification.onetimelist

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.event.Event
import app.event.observeNonNull
import app.navigation3.navigateWithDirection
import app.ui.common.FragmentViewBindingDelegate
import app.util.Identifiable
import com.calralia.app.databinding.FragmentOneTimeListBinding
import com.calralia.kyc.presentation.verification.IdentityVerificationFragment
import com.calralia.kyc.presentation.verification.IdentityVerificationFragmentDirections
import com.calralia.sdk.model.IdentityAuthenticationStatus
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.calvania.calralia.R

@AndroidEntryPoint
internal class OneTimeKycListFragment : Hilt_OneTimeKycListFragment(R.layout.fragment_one_time_list) {

    /**
     * Filled in by Hilt and passed down to every row for formatting the updated date.
     */
    @Inject
    lateinit var languageCodeHelper: Identifiable

    private val binding: FragmentOneTimeListBinding by FragmentViewBindingDelegate(FragmentOneTimeListBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Under any other parent the fragment observes nothing and its list stays empty, and with
        // no parent at all requireParentFragment throws.
        if (requireParentFragment() is IdentityVerificationFragment) {
            val fragment = requireParentFragment() as IdentityVerificationFragment
            viewLifecycleOwner.observeNonNull(fragment.viewModel.esims) {
                it?.let { kycStatuses ->
                    // The adapter is created once through launchWhenStarted and updated in place
                    // on later emissions.
                    val adapter = binding.recyclerView.adapter as? KycStatusAdapter
                    // Both branches drop entries whose isKycOneTime is false or null.
                    if (adapter == null) {
                        showKycList(
                            kycStatuses.filter { status -> status.isKycOneTime == true }.toMutableList(),
                        )
                    } else {
                        adapter.updateStatuses(
                            kycStatuses.filter { status -> status.isKycOneTime == true }.toMutableList(),
                        )
                    }
                    // Let the parent screen know that the list has been updated, always with the
                    // payload 1.
                    (requireParentFragment() as IdentityVerificationFragment).viewModel.listUpdatedEvent
                        .postValue(
                            Event(1),
                        )
                }
            }
        }
    }

    private fun showKycList(kycStatuses: MutableList<IdentityAuthenticationStatus>) {
        // Assigning the adapter is deferred until the fragment is at least started.
        lifecycleScope.launchWhenStarted {
            // A row with no package id navigates with an empty string, and a missing
            // kycAddrRequired is sent as false. setFromOnetimeList(true) marks the directions as
            // coming from this list.
            binding.recyclerView.adapter =
                KycStatusAdapter(
                    kycStatuses = kycStatuses,
                    detailClicked = {
                        val controller = findNavController()
                        IdentityVerificationFragmentDirections.toKycDetail(
                            it.pack?.id?.toString() ?: "",
                            it.pack?.operator?.kycAddrRequired ?: false,
                        ).setFromOnetimeList(true)
                            .apply {
                                // apply runs the navigation on the fully configured directions,
                                // including the one-time flag.
                                controller.navigateWithDirection(this)
                            }
                    },
                    languageCodeHelper = languageCodeHelper,
                )
        }
    }
}
