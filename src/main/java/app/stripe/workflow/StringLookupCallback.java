/*
 * Single coroutine-style method that starts a workflow by its identifier.
 */
package app.stripe.workflow;

import kotlin.coroutines.Continuation;

public interface StringLookupCallback {

    Object startWorkflow(String workflowId, Continuation continuation);
}
