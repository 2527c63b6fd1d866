package com.jallelor.sdk.state

import com.jallelor.sdk.events.FrameEventCommand
import com.jallelor.sdk.events.FrameEvents
import com.jallelor.sdk.floatflow.CaptureConfig
import com.jallelor.sdk.session.SessionContext
import com.jallelor.sdk.utils.BaseCoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Base class for capture controllers. Holds the settings and the flows it is constructed with.
 */
abstract class CaptureController(
    private val settings: CaptureConfig.Settings,
    private val eventFlow: MutableSharedFlow<*>,
    private val messageFlow: MutableSharedFlow<*>,
    private val charBuffer: SessionContext,
    private val statusFlow: MutableStateFlow<*>,
    private val progressFlow: MutableStateFlow<*>,
    private val resultFlow: MutableStateFlow<*>,
    private val loadingFlow: MutableStateFlow<*>,
    private val uiFlow: StateFlow<*>,
    private val errorFlow: StateFlow<*>,
    private val commandFlow: MutableSharedFlow<FrameEventCommand>,
    private val effectFlow: MutableSharedFlow<*>,
    private val finishFlow: StateFlow<*>,
    dispatcher: CoroutineDispatcher
) : BaseCoroutineScope(dispatcher) {

    // Readiness flag, false until set through setReady.
    private var ready: Boolean = false

    // Always true for this base class.
    private val active = true

    /**
     * These getters are open so subclasses can substitute their own flows; callers should use them
     * rather than the constructor values, as sendCommands does.
     */
    open fun getEventFlow(): MutableSharedFlow<*> =
        eventFlow

    open fun getLoadingFlow(): MutableStateFlow<*> =
        loadingFlow

    open fun getResultFlow(): MutableStateFlow<*> =
        resultFlow

    open fun getProgressFlow(): MutableStateFlow<*> =
        progressFlow

    open fun getStatusFlow(): MutableStateFlow<*> =
        statusFlow

    open fun getMessageFlow(): MutableSharedFlow<*> =
        messageFlow

    open fun getCommandFlow(): MutableSharedFlow<FrameEventCommand> =
        commandFlow

    open fun getEffectFlow(): MutableSharedFlow<*> =
        effectFlow

    /**
     * No-op by default; subclasses that need teardown must override it.
     */
    open fun finish() {
    }

    /**
     * Wraps the given events in a single command and emits it on the command flow.
     */
    fun sendCommands(vararg command: FrameEvents) {
        // tryEmit never suspends; if the command flow has no buffer room and collectors are slow,
        // it returns false and the command is dropped without notice.
        getCommandFlow().tryEmit(FrameEventCommand.Dispatch(command.F1()))
    }

    open fun getUiFlow(): StateFlow<*> {
        return uiFlow
    }

    open fun getErrorFlow(): StateFlow<*> {
        return errorFlow
    }

    open fun getFinishFlow(): StateFlow<*> {
        return finishFlow
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    open fun onPrepare() {
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    open fun onStart() {
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    open fun onCancel() {
    }

    companion object {
        /**
         * JvmStatic lets Java callers reach this as a static method of the class.
         */
        @JvmStatic
        fun createPair(first: Int, second: Int?): Pair<Int, Int?> = Pair(first, second)
    }

    /**
     * Starts false and changes only through setReady; nothing in this class reads it, so its
     * meaning is set by callers.
     */
    fun isReady(): Boolean {
        return ready
    }

    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    open fun getSettings(): CaptureConfig.Settings {
        return settings
    }

    /**
     * Returns the SessionContext passed to the constructor, not a new buffer.
     */
    open fun getCharBuffer(): SessionContext {
        return charBuffer
    }

    /**
     * Returns a constant true here; only an override can report inactive.
     */
    open fun isActive(): Boolean {
        return active
    }
}
