/*
 * Blocks work that needs an unmetered network, using the same id 7 as the connected controller.
 */
package constraints

import android.os.Build
import androidx.work.NetworkType
import androidx.work.impl.model.WorkSpec
import app.network3.NetworkState
import trackers.ConstraintTracker

class NetworkUnmeteredController(tracker: ConstraintTracker<NetworkState>) :
    ConstraintController<NetworkState>(tracker) {
    override val constraintId: Int = 7

    /**
     * Being disconnected or metered each blocks the work; only a connected, unmetered network lets
     * it run.
     */
    override fun isConstraintMet(value: NetworkState): Boolean = !value.connected || value.metered

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        val type = workSpec.constraints.requiredNetworkType
        return type == NetworkType.UNMETERED
                || (
                        // WorkRequest can have NetworkType.TEMPORARILY_UNMETERED constraint.
                        // It is only taken into account on API 30 and later.
                        Build.VERSION.SDK_INT >= 30 &&
                        type == NetworkType.TEMPORARILY_UNMETERED
                )
    }
}
