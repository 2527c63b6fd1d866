/*
 * Builds Compose launchers for two identity verification flows and turns their activity results
 * into success or error callbacks. launchKyc hands the transaction id and a launcher function to
 * IdentityVerificationLauncher. Each remember function registers a StartActivityForResult launcher
 * and passes the result to a private handler. One handler reads a serialized result extra; the
 * other gives the raw result code and intent to a workflow object along with an
 * IxsafenResultListener.
 */
package app.kyc

import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import com.ixrerex.sdk.result.IxrerexResult
import com.ixsafen.workflow.IxsafenWorkflow
import identity.IdentityVerificationLauncher

fun launchKyc(context: Context, kycTransactionId: String, launcher: (Intent?) -> Unit) {
    IdentityVerificationLauncher.launchIxrerex(context, kycTransactionId, launcher)
}

@Composable
fun rememberIxrerexResultLauncher(
    onSuccess: () -> Unit,
    onError: (String?) -> Unit
) = rememberLauncherForActivityResult(
    contract = ActivityResultContracts.StartActivityForResult()
) { result ->
    result.handleIxrerexResult(onSuccess, onError)
}

private fun ActivityResult.handleIxrerexResult(
    onSuccess: () -> Unit,
    onError: (String?) -> Unit
) {
    // A missing extra, or one that is not a IxrerexResult, gives null, and then neither callback
    // fires.
    val ixrerexResult = data
        ?.getSerializableExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_RESULT")
        as? IxrerexResult
    // isSuccess is checked first, so a successful result that also carries an error still reports
    // success, while a failed result with no error reports nothing.
    val success = ixrerexResult?.isSuccess == true
    if (success) {
        onSuccess()
    } else if (ixrerexResult?.error != null) {
        onError(ixrerexResult.error?.message)
    }
}

@Composable
fun rememberIxsafenResultLauncher(
    context: Context,
    ixsafenFlowProvider: () -> IxsafenWorkflow?,
    onCompleted: () -> Unit,
    onError: (String?) -> Unit
) = rememberLauncherForActivityResult(
    contract = ActivityResultContracts.StartActivityForResult()
) { result ->
    result.handleIxsafenResult(ixsafenFlowProvider, context, onCompleted, onError)
}

private fun ActivityResult.handleIxsafenResult(
    ixsafenFlowProvider: () -> IxsafenWorkflow?,
    context: Context,
    onCompleted: () -> Unit,
    onError: (String?) -> Unit
) {
    // When the provider returns null, a new workflow is created from context so the result is
    // still handled.
    val ixsafenFlow = ixsafenFlowProvider() ?: IxsafenWorkflow.create(context)

    ixsafenFlow.handleActivityResult(
        resultCode,
        data,
        IxsafenResultListener(onCompleted, onError)
    )
}
