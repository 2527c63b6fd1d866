package wellanix

import android.content.Intent
import euicc.status.EsimState

// Written from GardaTixScreen: the one-off effects of app.wellanix.WellaNixViewModel.
sealed interface WellaNixEffect {
    /** The installation reached a result the screen shows (success or an error). */
    data class StateChanged(val state: EsimState) : WellaNixEffect

    /** The eSIM is installed; the screen closes. */
    data object Finished : WellaNixEffect

    /** The system needs the user to resolve something (e.g. consent); the screen launches it. */
    data class LaunchActivity(val intent: Intent) : WellaNixEffect
}
