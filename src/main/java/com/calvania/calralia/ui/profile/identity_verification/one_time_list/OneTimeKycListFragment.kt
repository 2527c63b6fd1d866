/*
 * Shows the one-time KYC statuses in a RecyclerView and opens the KYC detail screen when an item
 * is tapped. The first list comes from the "identityAuthenticationStatuses" argument. When the
 * parent is an IdentityVerificationFragment, the list is refreshed from the parent view model's
 * statuses, and the parent is told through listLoaded each time a refresh is applied.
 */
package com.calvania.calralia.ui.profile.identity_verification.one_time_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.calvania.calralia.shared.model.Event
import com.calvania.calralia.shared.model.IdentityAuthenticationStatus
import com.calvania.calralia.ui.profile.identity_verification.ZenvedexFragmentDirections
import com.calvania.calralia.ui.profile.identity_verification.IdentityVerificationFragment
import com.calvania.calralia.util.findNavController
import com.calvania.calralia.util.observe
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentOneTimeKycListBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import localization.LocalizationManager

@AndroidEntryPoint
class OneTimeKycListFragment : Fragment() {

    /**
     * Set in onCreateView. Every later access uses safe calls.
     */
    private var binding: FragmentOneTimeKycListBinding? = null

    @Inject
    lateinit var localizationManager: LocalizationManager
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentOneTimeKycListBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getParcelableArrayList<IdentityAuthenticationStatus>("identityAuthenticationStatuses")?.let {
            renderKycList(it)
        }
        // A null parent or a different parent type skips observing, so the list stays as given in
        // the arguments.
        parentFragment.let {
            if (it is IdentityVerificationFragment) {
                observe(viewLifecycleOwner,it.viewModel.statuses) {
                    // Keeps only items whose isKycOneTime is exactly true. Null and false are
                    // dropped.
                    it?.filter {
                        it.isKycOneTime == true
                    }?.let {
                        lifecycleScope.launch {
                            // Updates are applied only after renderKycList has installed a
                            // KycListAdapter. Event(1) signals the parent that the list has been
                            // refreshed.
                            if (binding?.recyclerView?.adapter is KycListAdapter) {
                                (binding?.recyclerView?.adapter as KycListAdapter).updateItems(it)
                                (parentFragment as IdentityVerificationFragment).viewModel.listLoaded.postValue(Event(1))
                            }
                        }
                    }
                }
            }
        }

    }

    private fun renderKycList(identityAuthenticationStatuses: ArrayList<IdentityAuthenticationStatus>) {
        lifecycleScope.launch {
            binding?.recyclerView?.apply {
                // The adapter is created inside a lifecycleScope coroutine. A tapped item is
                // passed to the detail screen with isFromOnetimeList set to true.
                adapter = KycListAdapter(
                    items = identityAuthenticationStatuses,
                    onItemClick = {
                        val action = ZenvedexFragmentDirections.toKycDetail(it)
                            .setIsFromOnetimeList(true)
                        findNavController().navigate(action)
                        },
                    localizationManager = localizationManager
                )
            }
        }
    }

}
