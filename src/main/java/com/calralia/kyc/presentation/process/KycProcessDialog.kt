/*
 * Runs one identity-verification session inside a full-screen dialog and closes itself when the
 * session ends or cannot go on. onCreate restores the ids and the destination flag from the
 * arguments. onViewCreated then registers observers on the view model and either opens the
 * destination picker or starts KYC directly; a picked destination re-enters through startKyc. The
 * view model answers with a KycTransaction on sessionResult, and its provider picks which external
 * activity is launched through one of two result launchers. Those results either call
 * viewModel.finishKyc or dismiss, while the view model's success and failure streams run the
 * caller's callbacks and then dismiss.
 */
package com.calralia.kyc.presentation.process

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.calvania.calralia.shared.model.Event
import app.event.observeNonNullLegacy
import app.extensions.showErrorAlert
import app.extensions.showSuccessAlert
import app.ui.common.FragmentViewBindingDelegate
import app.util.GradientUtils
import app.util.FeatureFlag
import com.calralia.modals.databinding.DialogKycProcessBinding
import com.calralia.sdk.model.KycProvider
import com.calralia.sdk.model.KycTransaction
import com.ixrerex.defaultui.IxrerexActivity
import com.ixrerex.sdk.IxrerexSDK
import com.ixrerex.sdk.result.IxrerexResult
import com.ixsafen.android.sdk.capture.ExitCode
import com.ixsafen.workflow.IxsafenWorkflow
import com.calralia.util.kyc.IxrerexHelper
import identity.IdentityVerificationLauncher
import resourceids.ResourceIdsMisc
import dagger.hilt.android.AndroidEntryPoint
import destinationpicker.pickDestination
import com.calvania.calralia.R as ModalsR
import com.calvania.calralia.R as ThemeR

@AndroidEntryPoint
class KycProcessDialog : Hilt_KycProcessDialog(ModalsR.layout.dialog_kyc_process) {

    companion object {
        private const val KEY_PACKAGE_ID = "package_id"
        private const val KEY_ORDER_ID = "order_id"
        private const val KEY_DESTINATION_REQUIRED = "destination_required"

        /**
         * Passing isDestinationRequired as true makes onViewCreated show the destination picker
         * first; false starts KYC at once with a null destination.
         */
        fun newInstance(
            packageId: String? = null,
            orderId: Int? = null,
            isDestinationRequired: Boolean,
            onKycFailure: () -> Unit,
            onKycSucceed: () -> Unit,
        ) = KycProcessDialog().apply {
            // The ids and the destination flag also go in the arguments, from which onCreate reads
            // them back when the fragment is recreated after a configuration change or process
            // death; the callbacks live only in fields.
            this.packageId = packageId
            this.onKycSucceed = onKycSucceed
            this.onKycFailure = onKycFailure
            this.orderId = orderId
            this.destinationRequired = isDestinationRequired
            arguments = bundleOf(
                KEY_PACKAGE_ID to packageId,
                KEY_ORDER_ID to orderId,
                KEY_DESTINATION_REQUIRED to isDestinationRequired,
            )
        }
    }

    private var packageId: String? = null
    private var orderId: Int? = null
    /**
     * Stays false when there are no arguments, so KYC then starts without the picker.
     */
    private var destinationRequired: Boolean = false
    /**
     * Set in launchIxsafen and read back in onIxsafenResult; it is null before any Ixsafen launch
     * and after the fragment is recreated.
     */
    private var ixsafenWorkflow: IxsafenWorkflow? = null

    private val binding: DialogKycProcessBinding by FragmentViewBindingDelegate(DialogKycProcessBinding::class.java, this)

    private val viewModel by viewModels<KycProcessViewModel>()

    /**
     * Callbacks are not stored in the arguments, so this default applies when the dialog was built
     * without newInstance or was recreated; success then runs initIxsafenSdk.
     */
    private var onKycSucceed: () -> Unit =
        { initIxsafenSdk() }
    /**
     * Likewise, the default failure callback adds nothing to the dismissal in onKycFailed.
     */
    private var onKycFailure: () -> Unit = { onNoOp() }

    /**
     * Guards run in order: a missing context dismisses, an unsupported platform returns with the
     * dialog still shown, and missing permissions dismiss. Only then is the view model asked to
     * begin. destination is null on the direct path and holds the picked value after the picker.
     */
    private fun startKyc(destination: String? = null) {
        context?.let {
            if (!IxrerexSDK.isSupportedPlatform(it)) return
            if (!IxrerexHelper.checkPermissions(activity)) {
                dismissAllowingStateLoss()
                return
            }
            viewModel.startKyc(packageId, orderId, destination)
        } ?: dismissAllowingStateLoss()
    }

    /**
     * Applies the same three guards as startKyc before the picker opens, so a denied permission
     * never reaches the picker.
     */
    private fun showDestinationPicker() {
        context?.let {
            if (!IxrerexSDK.isSupportedPlatform(it)) return
            if (!IxrerexHelper.checkPermissions(activity)) {
                dismissAllowingStateLoss()
                return
            }
            pickDestination(
                fragment = this@KycProcessDialog,
                onDestinationSelected = ::onDestinationSelected,
                onCancel = ::onDestinationCancelled,
            )
        } ?: dismissAllowingStateLoss()
    }

    private fun hideLoading() {
        binding.loadingView.hideLoading()
    }

    /**
     * The selection goes through startKyc, which checks the platform and permissions again.
     */
    private fun onDestinationSelected(destination: String) {
        startKyc(destination)
    }

    private fun onDestinationCancelled() {
        dismissAllowingStateLoss()
    }

    private fun initObservers() {
        observeNonNullLegacy(viewModel.loading) { onLoadingStarted() }

        observeNonNullLegacy(viewModel.finished) { onLoadingFinished() }

        // The status stream is shown as a success alert and the error stream as an error alert.
        observeNonNullLegacy(viewModel.status, ::onInfoMessageReceived)

        observeNonNullLegacy(viewModel.error, ::onErrorMessageReceived)

        observeNonNullLegacy(viewModel.success) { onKycSucceeded() }

        observeNonNullLegacy(viewModel.failure) { onKycFailed() }

        observeKycProvider()
    }

    private fun onLoadingStarted() {
        showLoading()
    }

    private fun onLoadingFinished() {
        hideLoading()
    }

    private fun onErrorMessageReceived(message: String) {
        activity?.showErrorAlert(message)
    }

    /**
     * The status value is untyped, so it is shown through toString; a null message passes null to
     * the alert.
     */
    private fun onInfoMessageReceived(message: Any?) {
        activity?.showSuccessAlert(message?.toString())
    }

    /**
     * The caller's callback runs first and the dismissal second, the same order as in onKycFailed.
     */
    private fun onKycSucceeded() {
        onKycSucceed()
        dismissAllowingStateLoss()
    }

    private fun onKycFailed() {
        onKycFailure()
        dismissAllowingStateLoss()
    }

    /**
     * Called from onKycProviderChanged; the token travels as an intent extra, and the outcome
     * comes back through ixrerexLauncher to onIxrerexResult.
     */
    private fun launchIxrerex(kycToken: String) {
        context?.let {
            if (!IxrerexSDK.isSupportedPlatform(it)) return
            if (!IxrerexHelper.checkPermissions(activity)) {
                dismissAllowingStateLoss()
                return
            }
            FeatureFlag.INSTANCE.isEnabled = true

            Intent(requireContext(), IxrerexActivity::class.java).apply {
                putExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_TOKEN", kycToken)
                // The Ixrerex session is always sent to the EU data centre with the custom theme
                // style.
                putExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_DATACENTER", "EU")
                putExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_CUSTOM_THEME", ResourceIdsMisc.ixrerexTheme)
            }.also {
                ixrerexLauncher.launch(it)
            }
        } ?: dismissAllowingStateLoss()
    }

    private fun launchIxsafen(
        kycToken: String,
        workflowRunId: String,
    ) {
        // Unlike launchIxrerex, this checks only that an activity is attached; the platform and
        // permission checks are not repeated.
        activity?.let {
            FeatureFlag.INSTANCE.isEnabled = true

            val workflow = IxsafenWorkflow.create(requireActivity())
            // Kept so that onIxsafenResult hands the result to the same workflow instance.
            ixsafenWorkflow = workflow

            // The launcher gives its intent back through sendIxsafenIntent, so the activity starts
            // via ixsafenLauncher and its result reaches onIxsafenResult.
            IdentityVerificationLauncher.launchIxsafen(
                workflow = workflow,
                token = kycToken,
                workflowRunId = workflowRunId,
                onStartActivity = ::sendIxsafenIntent
            )
        } ?: dismissAllowingStateLoss()
    }

    private fun sendIxsafenIntent(intent: Intent) {
        ixsafenLauncher.launch(intent)
    }

    private fun observeKycProvider() {
        observeNonNullLegacy(viewModel.sessionResult, ::onKycProviderChanged)
    }

    // Closes the dialog when the provider is unknown or its launch data is missing.
    private fun onKycProviderChanged(
        transaction: KycTransaction?,
    ) {
        // Ixrerex needs only a token; Ixsafen needs both the token and the transaction id as its
        // workflow run id. Anything less falls through to false.
        val handled = when (transaction?.kycProvider) {
            // Example: an IXREREX transaction with a token launches Ixrerex and yields true; with
            // a null token it yields false and the dialog closes.
            KycProvider.IXREREX -> {
                transaction.token?.let {
                    launchIxrerex(it)
                    true
                } ?: false
            }
            KycProvider.IXSAFEN -> {
                val token = transaction.token
                val workflowRunId = transaction.transactionId
                // Example: a token with a null transactionId gives false and leads to dismissal.
                if (token != null && workflowRunId != null) {
                    launchIxsafen(token, workflowRunId)
                    true
                } else {
                    false
                }
            }
            KycProvider.UNKNOWN,
            null -> false
        }
        if (!handled) {
            dismissAllowingStateLoss()
        }
    }

    private fun onNoOp() {

    }

    private fun initIxsafenSdk() {
        GradientUtils.restartApp(requireContext())
    }

    /**
     * Registered as field initializers so that registration happens before the fragment is
     * created, as the Activity Result API requires.
     */
    private val ixrerexLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onIxrerexResult(it)
        }

    private val ixsafenLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onIxsafenResult(it)
        }

    private fun onIxsafenResult(result: ActivityResult) {
        // Falls back to a new workflow when the field is null, as after the fragment was recreated
        // while the Ixsafen activity was open.
        val workflow = ixsafenWorkflow ?: IxsafenWorkflow.create(requireContext())

        workflow.handleActivityResult(
            result.resultCode,
            result.data,
            object : IxsafenWorkflow.ResultListener {
                override fun onException(exception: IxsafenWorkflow.WorkflowException) {
                    // Posting to finished lets the observer in initObservers hide the loading view
                    // before the dialog closes; an exit by the user below is handled the same way.
                    viewModel.finished.postValue(Event(Unit))
                    dismissAllowingStateLoss()
                }

                override fun onUserCompleted() {
                    // Completion does not dismiss here; the dialog stays open until one of the
                    // observed view-model streams leads to dismissal.
                    viewModel.finishKyc()
                }

                override fun onUserExited(exitCode: ExitCode) {
                    viewModel.finished.postValue(Event(Unit))
                    dismissAllowingStateLoss()
                }
            }
        )
    }

    /**
     * A missing or non-IxrerexResult extra is treated like a failure: the dialog closes without
     * calling onKycFailure.
     */
    private fun onIxrerexResult(result: ActivityResult) {
        // The safe cast turns an extra of the wrong type into null instead of throwing.
        val data = result.data
            ?.getSerializableExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_RESULT")
            ?.let { it as? IxrerexResult }

        if (data?.isSuccess == true) {
            viewModel.finishKyc()
        } else {
            // Only an explicit error posts finished; a null result, such as a return with no data,
            // dismisses without posting it.
            if (data?.error != null) {
                viewModel.finished.postValue(Event(Unit))
            }
            dismissAllowingStateLoss()
        }
    }

    private fun showLoading() =
        binding.loadingView.showLoading()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read on every creation: they repeat the values newInstance set, and after
        // recreation they are the only source.
        arguments?.let { args ->
            packageId = args.getString(KEY_PACKAGE_ID)
            // Bundle.get is used because getInt would give 0 for a missing or null order id; the
            // cast keeps null, so newInstance(orderId = null) restores null.
            @Suppress("DEPRECATION")
            orderId = args.get(KEY_ORDER_ID) as Int?
            destinationRequired = args.getBoolean(KEY_DESTINATION_REQUIRED)
        }
        // setStyle only takes effect before the dialog is created, which is why it sits in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, ThemeR.style.AppTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before the start call so that emissions caused by startKyc are
        // seen.
        initObservers()
        if (destinationRequired) {
            showDestinationPicker()
        } else {
            startKyc()
        }
    }
}
