package app.startup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.RootDetector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

/**
 * Runs the root check on request and shares the latest result via [eventFlow].
 *
 * The last result is replayed to new subscribers.
 */
class RootCheckViewModel(
    private val isDeviceRooted: RootDetector,
) : ViewModel() {

    /**
     * The source flow keeps one result of its own, so an emission made before eventFlow has a
     * collector is not lost.
     */
    private val events = MutableSharedFlow<Boolean>(replay = 1)

    /**
     * Upstream collection stops when the last subscriber leaves, and the replay cache keeps the
     * last result for the next one.
     */
    val eventFlow: SharedFlow<Boolean> = events.shareIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        replay = 1,
    )

    fun checkRoot() {
        viewModelScope.launch {
            events.emit(isDeviceRooted.isRooted())
        }
    }
}
