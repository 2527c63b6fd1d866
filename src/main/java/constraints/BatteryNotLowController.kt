/*
 * Applies the shared controller logic under id 6 to work whose constraints report i(); a false
 * tracker reading blocks it.
 */
package constraints

import androidx.work.impl.model.WorkSpec
import trackers.ConstraintTracker

class BatteryNotLowController(tracker: ConstraintTracker<Boolean>) :
    ConstraintController<Boolean>(tracker) {
    override val constraintId: Int = 6

    override fun isConstraintMet(value: Boolean): Boolean = !value

    override fun hasConstraint(workSpec: WorkSpec): Boolean = workSpec.constraints.i()
}
