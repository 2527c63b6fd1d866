/*
 * Runs an identity check inside a dialog. Once its view exists, it asks KycViewModel for a token
 * using the package and order ids, starts IxrerexActivity with that token, and passes the
 * activity's result back to the view model. The view model drives the dialog through one-shot
 * events for the loader, messages, errors, completion and dismissal, all observed from
 * onViewCreated. A null token, a missing context, a failed permission check or an unsuccessful
 * result closes the dialog, while the completion event calls onComplete before closing. Callers
 * build the dialog through newInstance, so the ids reach both the fields and the arguments.
 */
package com.calralia.ui.kyc

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.calralia.modals.databinding.DialogKycProcessBinding
import com.calralia.ui.mysims.MySimsNavigationHelper
import com.calralia.util.kyc.IxrerexHelper
import com.ixrerex.defaultui.IxrerexActivity
import com.ixrerex.sdk.IxrerexSDK
import com.ixrerex.sdk.result.IxrerexResult
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import livedata.LiveDataExtensions
import livedata.LiveEvent
import messages.MessageDisplay
import resources.ThemeResources
import preferences.PreferenceStorage
import styles.DialogStyles
import theme.IxrerexThemes
import viewbinding.ViewBindingDelegate

@AndroidEntryPoint
class KycProcessDialog : Hilt_KycProcessDialog(ThemeResources.dialogKycProcess) {

    @Inject
    lateinit var helper: PreferenceStorage

    /**
     * newInstance sets these fields, and onCreate restores the ids from the arguments. Each may
     * stay null and is passed unchanged to requestKycToken.
     */
    private var packageId: String? = null
    private var orderId: Int? = null
    private var onComplete: (() -> Unit)? = null

    private val binding by ViewBindingDelegate(DialogKycProcessBinding::class.java, this)

    private val viewModel by viewModels<KycViewModel>()

    /**
     * This is registered at construction because the result API needs registration before the
     * fragment is created. Results arrive in onIxrerexResult.
     */
    private val ixrerexLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onIxrerexResult(it)
    }

    /**
     * The caller's callback runs first, then the dialog closes. Allowing state loss lets the close
     * go through even after the host has saved its state.
     */
    private fun onCompleted(unit: Unit) {
        onComplete?.invoke()
        dismissAllowingStateLoss()
    }

    private fun onDismissRequested(unit: Unit) {
        dismissAllowingStateLoss()
    }

    private fun showLoading() {
        binding.loader.show()
    }

    private fun hideLoading() {
        binding.loader.hide()
    }

    /**
     * These wrappers let the Unit-carrying events be passed as function references to
     * LiveDataExtensions.observe.
     */
    private fun onShowLoading(unit: Unit) {
        showLoading()
    }

    private fun onHideLoading(unit: Unit) {
        hideLoading()
    }

    /**
     * Messages and errors need a host activity, so while the dialog is detached they are dropped.
     */
    private fun onShowMessage(msg: String?) {
        activity?.let {
            MessageDisplay.showMessage(it, msg)
        }
    }

    private fun onShowError(msg: String?) {
        activity?.let {
            MessageDisplay.showError(it, msg)
        }
    }

    /**
     * onViewCreated calls this before startVerification, so every handler, including
     * onTokenResult, is registered by the time the token is requested.
     */
    private fun initObservers() {
        LiveDataExtensions.observe(this, viewModel.showLoadingEvent(), ::onShowLoading)
        LiveDataExtensions.observe(this, viewModel.hideLoadingEvent(), ::onHideLoading)
        LiveDataExtensions.observe(this, viewModel.messageEvent(), ::onShowMessage)
        LiveDataExtensions.observe(this, viewModel.errorEvent(), ::onShowError)
        LiveDataExtensions.observe(this, viewModel.completedEvent(), ::onCompleted)
        LiveDataExtensions.observe(this, viewModel.dismissEvent(), ::onDismissRequested)
        LiveDataExtensions.observe(this, viewModel.kycToken(), ::onTokenResult)
    }

    /**
     * A null token closes the dialog without calling onComplete.
     */
    private fun onTokenResult(token: String?) {
        if (token != null) {
            launchIxrerex(token)
        } else {
            dismissAllowingStateLoss()
        }
    }

    /**
     * The same platform and permission checks run again in launchIxrerex. On an unsupported
     * platform this returns without requesting a token or closing the dialog.
     */
    private fun startVerification() {
        context?.let {
            if (!IxrerexSDK.isSupportedPlatform(it)) {
                return
            }

            if (!IxrerexHelper.checkPermissions(activity)) {
                dismissAllowingStateLoss()
                return
            }

            viewModel.requestKycToken(packageId, orderId)
        } ?: dismissAllowingStateLoss()
    }

    private fun launchIxrerex(kycToken: String) {
        context?.let {
            if (!IxrerexSDK.isSupportedPlatform(it)) {
                return
            }

            if (!IxrerexHelper.checkPermissions(activity)) {
                dismissAllowingStateLoss()
                return
            }

            MySimsNavigationHelper.setUseLocal(true)
            val intent = Intent(requireContext(), IxrerexActivity::class.java)

            // The token, datacenter and theme travel as intent extras under these exact keys, so
            // they must match what IxrerexActivity reads.
            intent.putExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_TOKEN", kycToken)
            intent.putExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_DATACENTER", "EU")
            intent.putExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_CUSTOM_THEME", IxrerexThemes.CUSTOM_THEME)

            ixrerexLauncher.launch(intent)
        } ?: dismissAllowingStateLoss()
    }

    /**
     * A missing intent, a missing extra or an extra of another type all give null and count as
     * failure. For example, a result with no data just closes the dialog.
     */
    private fun onIxrerexResult(result: ActivityResult) {
        val ixrerexResult: IxrerexResult? =
            result.data?.getSerializableExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_RESULT") as? IxrerexResult

        if (ixrerexResult?.isSuccess == true) {
            // The dialog stays open here, and closing is left to the view model's completedEvent
            // or dismissEvent.
            viewModel.onVerificationSuccess()
        } else {
            // A reported error also hides the loader before the dialog closes
            if (ixrerexResult?.error != null) {
                viewModel.hideLoadingEvent().postValue(LiveEvent(Unit))
            }
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated dialog starts with null fields, so the ids come back from the arguments that
        // newInstance stored.
        arguments?.let { args ->
            packageId = args.getString(KEY_PACKAGE_ID)
            // get plus a cast keeps a missing order id as null, whereas getInt would return 0.
            @Suppress("DEPRECATION")
            orderId = args.get(KEY_ORDER_ID) as Int?
        }
        // setStyle has to run before the dialog is built, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, DialogStyles.kycDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObservers()
        startVerification()
    }

    companion object {
        private const val KEY_PACKAGE_ID = "package_id"
        private const val KEY_ORDER_ID = "order_id"

        /**
         * The ids also go in the fragment arguments, from which onCreate reads them back when the
         * dialog is recreated. onComplete is kept only in a field, so a recreated dialog closes on
         * completion without calling it.
         */
        fun newInstance(packageId: String? = null, orderId: Int? = null, onComplete: (() -> Unit)?): KycProcessDialog {
            // The fields are set directly so the first instance has them before onCreate. bundleOf
            // stores a null orderId as a null entry, which onCreate reads back as null.
            return KycProcessDialog().also { dialog ->
                dialog.packageId = packageId
                dialog.onComplete = onComplete
                dialog.orderId = orderId
                dialog.arguments = bundleOf(KEY_PACKAGE_ID to packageId, KEY_ORDER_ID to orderId)
            }
        }
    }
}
