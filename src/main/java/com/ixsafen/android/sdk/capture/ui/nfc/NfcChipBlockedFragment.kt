/*
 * Shows the screen for a blocked NFC chip and passes its exit and unlock clicks to an
 * NfcHostViewModel owned by the parent fragment. Dependencies come from SdkController's component
 * inside onViewCreated, before the binding is set up.
 */
package com.ixsafen.android.sdk.capture.ui.nfc

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.common.SdkController
import com.ixsafen.android.sdk.capture.databinding.IxsafenFragmentNfcChipBlockedBinding
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.trackers.ScreenTracker
import com.ixsafen.android.sdk.capture.internal.util.annotation.InternalIxsafenApi
import javax.inject.Inject

@InternalIxsafenApi
class NfcChipBlockedFragment : Fragment(R.layout.ixsafen_fragment_nfc_chip_blocked) {

    @Inject
    internal lateinit var screenTracker: ScreenTracker

    /**
     * Scoping the view model to requireParentFragment shares its state with the hosting fragment;
     * this throws if the fragment is not nested in another fragment.
     */
    private val nfcViewModel by viewModels<NfcHostViewModel>(
        ownerProducer = { requireParentFragment() },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SdkController.getInstance().getSdkComponent(requireContext()).inject(this)
        super.onViewCreated(view, savedInstanceState)

        IxsafenFragmentNfcChipBlockedBinding.bind(view).apply {
            btnExit.setOnClickListener { nfcViewModel.onChipBlockedExitClicked() }

            btnUnlockChip.run {
                // Visibility is decided once, when the view is created, and does not change if
                // canUnlockChip changes later.
                isVisible = nfcViewModel.canUnlockChip()
                // The arguments are left, top, right and bottom drawable resource ids, where 0
                // means none, so only the external-link icon is shown, on the right.
                appCompatButton.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ixsafen_ic_external_link,
                    0,
                )
                setOnClickListener { nfcViewModel.onUnlockChipClicked() }
            }
        }
    }

    companion object {

        /**
         * JvmStatic lets Java callers write NfcChipBlockedFragment.createInstance() without going
         * through Companion.
         */
        @JvmStatic
        fun createInstance(): NfcChipBlockedFragment = NfcChipBlockedFragment()
    }
}
