package identity

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ixrerex.defaultui.IxrerexActivity
import com.ixrerex.sdk.IxrerexSDK
import com.ixsafen.workflow.IxsafenWorkflow
import com.ixsafen.workflow.WorkflowConfig
import app.identity2.PermissionHelper
import resourceids.ResourceIdsMisc

object IdentityVerificationLauncher {

    /**
     * Launch Ixrerex identity verification
     * @param context Android context
     * @param token Ixrerex token (required)
     * @param onStartIxrerexActivity Callback to start the activity
     */
    fun launchIxrerex(
        context: Context,
        token: String,
        onStartIxrerexActivity: (Intent) -> Unit
    ) {
        // An empty token starts nothing and gives the caller no signal.
        if (token.isEmpty()) return

        val activity = context as? Activity
        // Stops on unsupported platforms or when the permission check returns false; a
        // non-Activity context passes null to that check.
        if (!IxrerexSDK.isSupportedPlatform(context) || !PermissionHelper.INSTANCE.checkAndRequestPermissions(activity)) {
            return
        }

        val intent = Intent(context, IxrerexActivity::class.java).apply {
            putExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_TOKEN", token)
            // Verification is always routed to the EU data centre.
            putExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_DATACENTER", "EU")
            putExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_CUSTOM_THEME", ResourceIdsMisc.ixrerexTheme)
        }

        onStartIxrerexActivity(intent)
    }

    /**
     * Launch Ixsafen identity verification
     * @param workflow IxsafenWorkflow instance
     * @param token SDK token (required)
     * @param workflowRunId Workflow run ID (required)
     * @param onStartActivity Callback to start the activity
     */
    fun launchIxsafen(
        workflow: IxsafenWorkflow,
        token: String,
        workflowRunId: String,
        onStartActivity: (Intent) -> Unit
    ) {
        // Both values are required; if either is empty, nothing is started.
        if (token.isEmpty() || workflowRunId.isEmpty()) return

        val workflowConfig = WorkflowConfig.Builder(token, workflowRunId).build()
        val intent = workflow.createIntent(workflowConfig)
        onStartActivity(intent)
    }
}
