// Stand-in for the Ixsafen workflow SDK's run configuration (the vendor's SDK is not served): the
// SDK token and the workflow run the backend opened.
package com.ixsafen.workflow

class WorkflowConfig private constructor(val sdkToken: String, val workflowRunId: String) {
    class Builder(private val sdkToken: String, private val workflowRunId: String) {
        fun build() = WorkflowConfig(sdkToken, workflowRunId)
    }
}
