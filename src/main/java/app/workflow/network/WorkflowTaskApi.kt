/*
 * Declares the HTTP calls for workflow tasks: completing a task with either a standard or a custom
 * request body, completing a document capture task, and fetching a workflow run. The completion
 * calls return Completable, so the caller gets only success or an error. The fetch returns the
 * full Response, so the status code and headers stay available alongside the WorkflowResponse
 * body.
 */
package app.workflow.network

import com.ixsafen.workflow.internal.network.CompleteTaskRequest
import com.ixsafen.workflow.internal.network.CompleteTaskRequestCustomBody
import com.ixsafen.workflow.internal.network.DocumentCaptureCompleteTaskRequest
import com.ixsafen.workflow.internal.network.WorkflowResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import http.Body
import http.GET
import http.Header
import http.POST
import http.Path
import retrofit2.Response
import versioning.ApiVersion

internal interface WorkflowTaskApi {
    @POST("workflow_runs/{workflow_run_id}/tasks/{task_id}/complete")
    @ApiVersion(version = "v3.6")
    fun completeTask(
        @Path("workflow_run_id") workflowRunId: String,
        @Path("task_id") taskId: String,
        @Body completeTaskRequest: CompleteTaskRequest,
    ): Completable

    /**
     * Uses the same path as completeTask; only the body type differs, so callers choose by the
     * shape of the request.
     */
    @POST("workflow_runs/{workflow_run_id}/tasks/{task_id}/complete")
    @ApiVersion(version = "v3.6")
    fun completeTaskWithCustomBody(
        @Path("workflow_run_id") workflowRunId: String,
        @Path("task_id") taskId: String,
        @Body completeTaskRequest: CompleteTaskRequestCustomBody,
    ): Completable

    /**
     * The task id travels in a header instead of the path, and no workflow run id is sent.
     */
    @POST("documents_capture_task/complete")
    @ApiVersion(version = "v3.6")
    fun completeDocumentCaptureTask(
        @Header("X-IXSAFEN-WORKFLOW-TASK-ID") taskId: String,
        @Body request: DocumentCaptureCompleteTaskRequest,
    ): Completable


    /**
     * The caller supplies the Accept-Language header value on every fetch.
     */
    @GET("workflow_runs/{workflow_run_id}")
    @ApiVersion(version = "v3.6")
    fun getWorkflowRun(
        @Header("Accept-Language") acceptLanguageHeader: String,
        @Path("workflow_run_id") workflowRunId: String,
    ): Single<Response<WorkflowResponse>>
}
