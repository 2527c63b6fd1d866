/*
 * Uses id 9 to block work whose constraints report k() while the tracker reads false; a true
 * reading lets it run.
 */
package constraints

import androidx.work.impl.model.WorkSpec
import trackers.ConstraintTracker

class NetworkNotRoamingController(tracker: ConstraintTracker<Boolean>) :
    ConstraintController<Boolean>(tracker) {
    override val constraintId: Int = 9

    override fun isConstraintMet(value: Boolean): Boolean = !value

    override fun hasConstraint(workSpec: WorkSpec): Boolean = workSpec.constraints.k()
}
