package wellanix

import app.wellanix.WellaNixParams

// Written from GardaTixScreen: what the direct-installation tab asks of app.wellanix.WellaNixViewModel.
sealed interface WellaNixIntent {
    /** Start the on-device installation of the eSIM that the params name. */
    data class Install(val params: WellaNixParams) : WellaNixIntent
}
