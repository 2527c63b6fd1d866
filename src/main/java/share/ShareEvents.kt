package share

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The apps the user picks in the share chooser, as ShareBroadcastReceiver reports them.
 */
object ShareEvents {
    private val chosen = MutableSharedFlow<String>(replay = 1)

    val appChosen: SharedFlow<String> = chosen.asSharedFlow()

    fun onAppChosen(appName: String) {
        chosen.tryEmit(appName)
    }
}
