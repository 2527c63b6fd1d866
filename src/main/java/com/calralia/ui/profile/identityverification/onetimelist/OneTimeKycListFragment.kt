/*
 * Shows, inside IdentityVerificationFragment, the verified identity statuses from that parent's
 * view model as a list, and opens the verification screen for a tapped entry. Each emission of the
 * parent's statuses goes to onItemsLoaded. On its first pass, onItemsLoaded filters the list and
 * installs a OneTimeKycAdapter through populateAdapter. Once that adapter exists, it submits the
 * filtered list and posts a navigation event. Both adapter steps run in launchWhenStarted
 * coroutines, so they wait until the fragment is started.
 */
package com.calralia.ui.profile.identityverification.onetimelist

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import cb.ViewBindingDelegate
import com.calralia.app.databinding.FragmentOneTimeListBinding
import com.calralia.ui.profile.identityverification.IdentityVerificationFragment
import com.calralia.ui.profile.identityverification.IdentityVerificationDirections
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nd.IdentityAuthenticationStatus
import qa.LiveEvent
import qa.observe
import ra.navigateSafe
import app.res.LayoutIds
import ya.LanguageCodeHelper

@AndroidEntryPoint
class OneTimeKycListFragment : Hilt_OneTimeKycListFragment(LayoutIds.fragment_one_time_list) {

    private val binding by ViewBindingDelegate(FragmentOneTimeListBinding::class.java, this)

    @Inject
    lateinit var languageCodeHelper: LanguageCodeHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With any other parent nothing is observed and the list stays empty; the cast on the next
        // line relies on this check.
        if (requireParentFragment() is IdentityVerificationFragment) {
            observe((requireParentFragment() as IdentityVerificationFragment).viewModel.statuses) { statusList -> onItemsLoaded(statusList) }
        }
    }

    private fun onItemsLoaded(statusList: List<IdentityAuthenticationStatus>?) {
        // A null emission is ignored and leaves the current list in place.
        statusList?.let { list ->
            // Only verified entries are listed
            val filtered = list.filter { it.isVerified == true }
            // populateAdapter takes an ArrayList, so the filtered items are copied into one to
            // become the adapter's initial items.
            val filteredArray = ArrayList(filtered)
            // The adapter is set inside launchWhenStarted, so the next lines read it from a
            // coroutine launched after it, once the adapter has been installed.
            if (binding.recyclerView.adapter !is OneTimeKycAdapter) populateAdapter(filteredArray)
            lifecycleScope.launchWhenStarted {
                val adapter = binding.recyclerView.adapter
                val adapteur = adapter as? OneTimeKycAdapter
                // A null here means the adapter is missing or of another type, and this emission
                // then changes nothing.
                if (adapteur != null) {
                    // Runs once a OneTimeKycAdapter is installed; it then also posts
                    // LiveEvent(1) to the parent view model.
                    adapteur.submitList(filtered)
                    (requireParentFragment() as IdentityVerificationFragment).viewModel.navigationEvent.postValue(
                        LiveEvent(1)
                    )
                }
            }
        }
    }

    private fun populateAdapter(items: ArrayList<IdentityAuthenticationStatus>) {
        lifecycleScope.launchWhenStarted {
            binding.recyclerView.adapter = OneTimeKycAdapter(
                items = items,
                onVerifyClicked = { navigateToVerification(it) },
                languageCodeHelper = languageCodeHelper
            )
        }
    }

    /**
     * The destination gets the uuid as a string, or an empty string when the status or its uuid is
     * null, and is flagged as opened from this list.
     */
    private fun navigateToVerification(authenticationStatus: IdentityAuthenticationStatus?) {
        findNavController().navigateSafe(
            IdentityVerificationDirections.actionToVerification(authenticationStatus?.uuid?.toString().orEmpty())
                .setIsFromOnetimeList(true)
        )
    }
}
