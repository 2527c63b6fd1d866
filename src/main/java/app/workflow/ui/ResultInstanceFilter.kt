/*
 * Accepts only FlowResult.Success values, and test rejects everything else.
 */
package app.workflow.ui

import flow.result.FlowResult
import gm0.i_2

object ResultInstanceFilter : i_2<Any> {
    override fun test(it: Any): Boolean = it is FlowResult.Success
}
