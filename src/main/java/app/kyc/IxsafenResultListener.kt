/*
 * Adapts the workflow's result listener to two lambdas: completion calls onCompleted, an exception
 * passes its message to onError, and a user exit is ignored.
 */
package app.kyc

import com.ixsafen.android.sdk.capture.ExitCode
import com.ixsafen.workflow.IxsafenWorkflow

class IxsafenResultListener(
    private val onCompleted: () -> Unit,
    private val onError: (String?) -> Unit
) : IxsafenWorkflow.ResultListener {
    override fun onUserCompleted() = onCompleted()

    override fun onUserExited(exitCode: ExitCode) = Unit

    override fun onException(exception: IxsafenWorkflow.WorkflowException) = onError(exception.message)
}
