/*
 * Builds the handlers of a Tinder StateMachine state definition for State.Context, with one
 * handler per event type.
 */
package com.jallelor.sdk.floatflow

import com.jallelor.sdk.floatflow.Transitions.Action
import com.jallelor.sdk.floatflow.Transitions.Event
import com.jallelor.sdk.floatflow.Transitions.Event.ForEvent
import com.jallelor.sdk.floatflow.Transitions.Event.Started
import com.jallelor.sdk.floatflow.Transitions.Event.Streamer
import com.jallelor.sdk.floatflow.Transitions.State
import com.tinder.StateMachine

internal class GraphConfigurer(
    private val owner: Transitions
) : (StateMachine.GraphBuilder<State, Event, Action>.StateDefinitionBuilder<State.Context>) -> Unit {

    fun configure(state: StateMachine.GraphBuilder<State, Event, Action>.StateDefinitionBuilder<State.Context>) {
        // with(state) gives the builder as receiver, so each on(...) call registers a handler on
        // that state definition.
        with(state) {
            // Matcher.any matches by class, so every Started instance, whatever its fields,
            // reaches AnyEventHandler.
            on(StateMachine.Matcher.any(Started::class.java), AnyEventHandler(this))
            on(StateMachine.Matcher.any(ForEvent::class.java), RequestTransition(this))
            // StreamerEventHandler is the only one of the three handlers given the owner as well
            // as the builder.
            on(StateMachine.Matcher.any(Streamer::class.java), StreamerEventHandler(owner, this))
        }
    }

    /**
     * Implementing the function type lets the instance be passed wherever a builder lambda is
     * expected.
     */
    override fun invoke(state: StateMachine.GraphBuilder<State, Event, Action>.StateDefinitionBuilder<State.Context>) =
        configure(state)
}
