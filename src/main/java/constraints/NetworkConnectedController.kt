/*
 * Uses id 7 to block work that requires a CONNECTED network whenever the tracked NetworkState
 * falls short.
 */
package constraints

import android.os.Build
import androidx.work.NetworkType
import androidx.work.impl.model.WorkSpec
import app.network3.NetworkState
import trackers.ConstraintTracker

class NetworkConnectedController(tracker: ConstraintTracker<NetworkState>) :
    ConstraintController<NetworkState>(tracker) {
    override val constraintId: Int = 7

    override fun isConstraintMet(value: NetworkState): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 on, a connected but unvalidated network still blocks; older versions
            // check only the connected flag.
            !value.connected || !value.validated
        } else {
            !value.connected
        }

    override fun hasConstraint(workSpec: WorkSpec): Boolean =
        workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED
}
