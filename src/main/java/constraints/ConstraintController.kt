/*
 * Base for controllers that turn one tracker's readings into constraint decisions. Subclasses
 * supply an id, a predicate and hasConstraint. isConstrained checks the tracker's current value
 * once, while track streams a new state on every listener callback. A true predicate result means
 * the work is blocked.
 */
package constraints

import androidx.work.Constraints
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.ConstraintsState.ConstraintsMet
import androidx.work.impl.constraints.ConstraintsState.ConstraintsNotMet
import androidx.work.impl.model.WorkSpec
import app.network3.ResultCallback
import trackers.ConstraintTracker
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

abstract class ConstraintController<T : Any>(
    private val tracker: ConstraintTracker<T>
) : Controller {
    override fun isConstrained(workSpec: WorkSpec): Boolean =
        hasConstraint(workSpec) && isConstraintMet(tracker.currentState())

    override fun track(constraints: Constraints): Flow<ConstraintsState> = callbackFlow {
        val listener = ResultCallback<T> {
            // If the predicate returns true, the state is ConstraintsNotMet carrying the subclass
            // id; if it returns false, the state is ConstraintsMet.
            val newState = if (isConstraintMet(it)) {
                ConstraintsNotMet(constraintId)
            } else {
                ConstraintsMet
            }
            // trySend does not suspend inside the callback, and a failed send is ignored.
            channel.trySend(newState)
        }
        tracker.addListener(listener)
        // Keeps the flow open until the collector cancels, then unregisters the listener so the
        // tracker stops calling into a closed channel.
        awaitClose { tracker.removeListener(listener) }
    }

    protected abstract val constraintId: Int
    protected abstract fun isConstraintMet(value: T): Boolean
}
