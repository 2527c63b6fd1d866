/*
 * Shows a full-screen dialog for a failed payment and reports the failure to analytics.
 * onCreateView inflates the layout and keeps the root in rootView. onViewCreated then reads the
 * arguments. While isInitialized is false, it also sets up the gateway error view and sends the
 * purchase_failed event. On every call it fills the subtitle with the failure reason and wires the
 * toolbar. Both the error view's action and the toolbar icon lead to navigateBack.
 */
package com.calvania.calralia.ui.checkout.secure_checkout

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.calvania.calralia.R
import com.calvania.calralia.util.analytics.EventManager
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.event.EventCategory
import com.calvania.calralia.util.findNavController
import com.calvania.calralia.util.prefs.IPreferenceStorage
import dagger.hilt.android.AndroidEntryPoint
import databinding.PaymentFailedBinding
import error.ErrorType2
import javax.inject.Inject
import localization.LocalizationManager

@AndroidEntryPoint
class PaymentFailedFragment : Hilt_PaymentFailedFragment() {

    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    private var _args: PaymentFailedArgs? = null

    private lateinit var dataBinding: PaymentFailedBinding

    /**
     * Holds the inflated root that onCreateView returns. Together with isInitialized, it decides
     * whether the layout is inflated and the error view set up again.
     */
    private var rootView: View? = null
    private var isInitialized = false

    private fun navigateBack() {
        // Goes up one destination in the navigation graph, which closes this screen.
        findNavController().navigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFragmentThemeNoPadding)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The dialog window opens and closes with the up-down animation style. If the window
            // is null, nothing is set.
            window?.attributes?.windowAnimations = R.style.DialogUpDownAnimation
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (!isInitialized) {
            dataBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_payment_failed,
                container,
                false
            )
            dataBinding.localizationManager = localizationManager
            rootView = dataBinding.root
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments are read before the event and subtitle below use them. With no arguments,
        // _args stays null.
        arguments?.let {
            _args = PaymentFailedArgs.fromBundle(it)
        }
        if (!isInitialized) {
            // The error view's action navigates back, the same as the toolbar icon.
            dataBinding.errorView.setup(localizationManager, ErrorType2.GATEWAY_ERROR) {
                navigateBack()
            }
            sendPurchaseFailedEvent()
        }

        // This runs on every view creation. The {errorMessage} placeholder of the subtitle key
        // gets the reason: a reason of "Card declined" shows that text, and a missing reason gives
        // an empty string.
        dataBinding.errorView.tvEmptyDesc.text = localizationManager.localize(
            "scenes.payment.fail.subtitle", arrayOf(
                "{errorMessage}" to (_args?.reason ?: "")
            )
        )

        dataBinding.toolbar.setNavigationOnClickListener {
            navigateBack()
        }
    }

    private fun sendPurchaseFailedEvent() {
        // A new EventManager is built for each call. fail_reason carries the reason, or null when
        // no arguments were passed.
        EventManager().sendEvent(
            eventCategory = EventCategory(
                EventName.purchase_failed,
                bundleOf("fail_reason" to _args?.reason)
            ),
        )
    }
}
