package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * von [ViewModel] abgeleitete Komponente, welche neben einem [stateFlow] über einen [sharedFlow] verfügt,
 * mit welchem sich transiente Information konsumieren lässt (ohne, wie im Fall von [stateFlow],
 * zwischengespeichert zu werden)
 */
abstract class FlowViewModel<S, V : Any, E : Any>(
    initialState: S,
    started: SharingStarted = SharingStarted.Eagerly
) : ViewModel() {


    /**
     * temporäre Informationen ohne Historie
     */
    val sharedFlow by lazy { createSharedFlow() }


    /**
     * Interner, veränderlicher Event-Stream
     */
    private val events = MutableSharedFlow<Either<E, V>>()


    /**
     * Lazy-Wrapper für den [stateFlow]
     */
    private val stateFlowLazy = lazy { createStateFlow(initialState, started) }


    /**
     * StateFlow-Implementation, welche dem aktuellen Komponenten-Zustand entspricht
     */
    val stateFlow: StateFlow<S>
        get() = stateFlowLazy.value


    /**
     * Transformations-Funktion, welche aus aktuellem Zustand und rechtsseitigem Wert den neuen Zustand bildet
     */
    abstract fun transform(state: S, value: V): S


    /**
     * Erzeuge linksseitigen Wert, welcher nicht im [stateFlow] gespeichert, sondern über [sharedFlow] ausgegeben wird
     */
    protected fun emitLeft(value: E) {
        // The event stream has no replay or buffer, so a value emitted while no collector of
        // sharedFlow is active is dropped, not queued.
        viewModelScope.launch {
            events.emit(Either.Left(value))
        }
    }


    /**
     * Erzeuge rechtsseitigen Wert, welcher in den [stateFlow] einfließt
     */
    protected fun emitRight(value: V) {
        // With the default start, the state flow keeps collecting once it exists, so values
        // emitted while no screen collects it still reach the state.
        viewModelScope.launch {
            events.emit(Either.Right(value))
        }
    }


    /**
     * Both derived flows are created lazily on first access. Until then, nothing collects the
     * event stream, so earlier emissions are lost.
     */
    companion object {
        /**
         * Filterung / Projizierung auf Emissionen der Form [Either.Left], geteilt im [viewModelScope]
         */
        private fun <S, V : Any, E : Any> FlowViewModel<S, V, E>.createSharedFlow(): SharedFlow<E> =
            LeftValueFlow(LeftFilterFlow(events))
                .shareIn(this.viewModelScope, SharingStarted.WhileSubscribed())


        /**
         * Filterung / Projizierung auf Emissionen der Form [Either.Right], deren Werte ausgehend von
         * [initialValue] per [transform] zum Zustand akkumuliert werden
         */
        private fun <S, V : Any, E : Any> FlowViewModel<S, V, E>.createStateFlow(
            initialValue: S,
            sharingStarted: SharingStarted
        ): StateFlow<S> =
            flow {
                val start = if (stateFlowLazy.isInitialized()) stateFlowLazy.value.value else initialValue
                emitAll(
                    RightValueFlow(RightFilterFlow(events))
                        .scan(initial = start, operation = { state, value -> transform(state, value) })
                )
            }
                .stateIn(this.viewModelScope, sharingStarted, initialValue = initialValue)


        /**
         * filtere auf Either.Left-seitige Emissionen
         */
        private class LeftFilterFlow<E, V>(private val source: Flow<Either<E, V>>) : Flow<Either<E, V>> {

            // Each collect wraps the downstream collector anew, so every collection gets its own
            // filtering chain on the shared source.
            override suspend fun collect(collector: FlowCollector<Either<E, V>>) {
                source.collect(LeftFilterCollector(collector))
            }
        }


        /**
         * leite alle linksseitigen Emissionen an den Collector weiter
         */
        private class LeftFilterCollector<E, V>(private val collector: FlowCollector<Either<E, V>>) :
            FlowCollector<Either<E, V>> {

            /**
             * Right values are skipped silently, so they never reach sharedFlow.
             */
            override suspend fun emit(value: Either<E, V>) {
                if (value is Either.Left) {
                    collector.emit(value)
                }
            }
        }


        /**
         * projiziere auf value-Attribut von Either.Left
         */
        private class LeftValueFlow<E, V>(private val source: Flow<Either<E, V>>) : Flow<E> {

            /**
             * This applies no filter itself and must only wrap a flow that already yields Left
             * values.
             */
            override suspend fun collect(collector: FlowCollector<E>) {
                source.collect(LeftValueCollector(collector))
            }
        }


        /**
         * entpacke Either.Left und leite den Wert vom Typ [E] an den Collector weiter
         */
        private class LeftValueCollector<E, V>(private val collector: FlowCollector<E>) :
            FlowCollector<Either<E, V>> {

            /**
             * The cast holds only because the source is a LeftFilterFlow. Fed unfiltered, a Right
             * value would throw ClassCastException.
             */
            override suspend fun emit(value: Either<E, V>) {
                collector.emit((value as Either.Left).value)
            }
        }


        /**
         * filtere auf Either.Right-seitige Emissionen
         */
        private class RightFilterFlow<E, V>(private val source: Flow<Either<E, V>>) : Flow<Either<E, V>> {

            /**
             * Collecting this starts a fresh subscription on the events flow. It sees only values
             * emitted after that point.
             */
            override suspend fun collect(collector: FlowCollector<Either<E, V>>) {
                source.collect(RightFilterCollector(collector))
            }
        }


        /**
         * leite alle rechtsseitigen Emissionen an den Collector weiter
         */
        private class RightFilterCollector<E, V>(private val collector: FlowCollector<Either<E, V>>) :
            FlowCollector<Either<E, V>> {

            /**
             * Left values are skipped silently, so they never reach transform or the state.
             */
            override suspend fun emit(value: Either<E, V>) {
                if (value is Either.Right) {
                    collector.emit(value)
                }
            }
        }


        /**
         * projiziere auf value-Attribut von Either.Right
         */
        private class RightValueFlow<E, V>(private val source: Flow<Either<E, V>>) : Flow<V> {

            /**
             * This applies no filter itself and must only wrap a flow that already yields Right
             * values.
             */
            override suspend fun collect(collector: FlowCollector<V>) {
                source.collect(RightValueCollector(collector))
            }

        }


        /**
         * entpacke Either.Right und leite den Wert vom Typ [V] an den Collector weiter
         */
        private class RightValueCollector<E, V>(private val collector: FlowCollector<V>) :
            FlowCollector<Either<E, V>> {

            /**
             * The cast holds only because the source is a RightFilterFlow. A Left value arriving
             * here would throw ClassCastException.
             */
            override suspend fun emit(value: Either<E, V>) {
                collector.emit((value as Either.Right).value)
            }
        }


    }


}
