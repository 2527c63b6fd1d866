/*
 * Inflates a layout with a continue button and forwards each click to an NfcHostViewModel shared
 * with the parent fragment. Dependencies are injected before the view is bound, and the companion
 * factory is the entry point for building instances.
 */
package com.ixsafen.android.sdk.capture.ui.nfc

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.common.SdkController
import com.ixsafen.android.sdk.capture.databinding.IxsafenFragmentNfcChipBlockedOptionalBinding

class NfcChipBlockedOptionalFragment : Fragment(R.layout.ixsafen_fragment_nfc_chip_blocked_optional) {

    /**
     * The owner lambda scopes the view model to the parent fragment, so fragments under the same
     * parent share one instance; requireParentFragment throws if there is no parent.
     */
    private val nfcViewModel: NfcHostViewModel by viewModels({ requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection runs before super.onViewCreated and binding, so injected members are ready
        // before any view setup.
        SdkController.getInstance().getSdkComponent(requireContext()).inject(this)
        super.onViewCreated(view, savedInstanceState)
        val binding = IxsafenFragmentNfcChipBlockedOptionalBinding.bind(view)
        binding.btnContinue.setOnClickListener { nfcViewModel.onChipBlockedContinueClicked() }
    }

    companion object {

        @JvmStatic
        fun createInstance(): NfcChipBlockedOptionalFragment {
            return NfcChipBlockedOptionalFragment()
        }
    }
}
