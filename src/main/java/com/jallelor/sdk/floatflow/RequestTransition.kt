/*
 * Handles ForEvent in the State.Context state by building a TransitionTo through the state
 * definition builder passed in.
 */
package com.jallelor.sdk.floatflow

import com.jallelor.sdk.floatflow.Transitions.Action
import com.jallelor.sdk.floatflow.Transitions.Action.Transition
import com.jallelor.sdk.floatflow.Transitions.Event
import com.jallelor.sdk.floatflow.Transitions.Event.ForEvent
import com.jallelor.sdk.floatflow.Transitions.State
import com.tinder.StateMachine

internal class RequestTransition(
    private val state: StateMachine.GraphBuilder<State, Event, Action>.StateDefinitionBuilder<State.Context>
) : (State.Context, ForEvent) -> StateMachine.Graph.State.TransitionTo<State, Action> {

    fun createTransition(
        context: State.Context,
        event: ForEvent
    ): StateMachine.Graph.State.TransitionTo<State, Action> {
        // Stays in the current state and only emits the side effect
        return with(state) { context.dontTransition(Transition(event.value)) }
    }

    /**
     * Delegating here lets the instance be passed to on(...) as the handler lambda.
     */
    override fun invoke(context: State.Context, event: ForEvent) = createTransition(context, event)
}
