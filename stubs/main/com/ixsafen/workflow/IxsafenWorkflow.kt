// Stand-in for the Ixsafen workflow SDK (the vendor's SDK is not served and its servers are not
// rebuilt): its activity runs no workflow and returns at once reporting the user's flow finished (the
// check stays with the backend), with a result intent (the app's BaseActivity drops a result without
// data), and a returned result is routed to the listener by its result code.
package com.ixsafen.workflow

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ixsafen.android.sdk.capture.ExitCode

class IxsafenWorkflow private constructor(private val context: Context) {

    fun createIntent(config: WorkflowConfig): Intent = Intent(context, WorkflowActivity::class.java)
        .putExtra(EXTRA_TOKEN, config.sdkToken)
        .putExtra(EXTRA_RUN_ID, config.workflowRunId)

    fun handleActivityResult(resultCode: Int, data: Intent?, listener: ResultListener) {
        when (resultCode) {
            Activity.RESULT_OK -> listener.onUserCompleted()
            Activity.RESULT_CANCELED -> listener.onUserExited(ExitCode.USER_LEFT_ACTIVITY)
            else -> listener.onException(WorkflowException.WorkflowUnknownException("Unexpected result $resultCode", null))
        }
    }

    interface ResultListener {
        fun onUserCompleted()
        fun onUserExited(exitCode: ExitCode)
        fun onException(exception: WorkflowException)
    }

    sealed class WorkflowException(message: String?, cause: Throwable?) : Exception(message, cause) {
        class WorkflowInsufficientVersionException(message: String?) : WorkflowException(message, null)
        class WorkflowHttpException(message: String?, cause: Throwable?) : WorkflowException(message, cause)
        class WorkflowUnknownException(message: String?, cause: Throwable?) : WorkflowException(message, cause)
    }

    class WorkflowActivity : Activity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setResult(RESULT_OK, Intent())
            finish()
        }
    }

    companion object {
        private const val EXTRA_TOKEN = "sdk_token"
        private const val EXTRA_RUN_ID = "workflow_run_id"

        fun create(context: Context) = IxsafenWorkflow(context)
    }
}
