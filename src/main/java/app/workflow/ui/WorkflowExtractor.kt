/*
 * Maps a successful FlowResult to the workflow it carries.
 */
package app.workflow.ui

import com.ixsafen.workflow.internal.workflow.f_2
import flow.result.FlowResult
import gm0.g_2

object WorkflowExtractor : g_2<FlowResult.Success, f_2> {
    override fun apply(it: FlowResult.Success): f_2 = it.workflow
}
