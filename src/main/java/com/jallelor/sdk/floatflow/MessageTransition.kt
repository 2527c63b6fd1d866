/*
 * Keeps the machine in the listening state when a message arrives and hands the whole event to a
 * HandleMessage side effect. The stored definition builder provides the scope where dontTransition
 * is defined, and the class's function type lets an instance serve directly as the handler.
 */
package com.jallelor.sdk.floatflow

import com.jallelor.sdk.flow.FlowStateMachine.Event
import com.jallelor.sdk.flow.FlowStateMachine.SideEffect
import com.jallelor.sdk.flow.FlowStateMachine.State
import com.tinder.StateMachine

internal class MessageTransition(

    private val machine: StateMachine.GraphBuilder<State, Event, SideEffect>.StateDefinitionBuilder<State.Listening>

) : (State.Listening, Event.Message) -> StateMachine.Graph.State.TransitionTo<State, SideEffect> {

    // Stays in the current state and passes the whole event on as a side effect.
    fun transitionTo(
        fromState: State.Listening,
        message: Event.Message
    ): StateMachine.Graph.State.TransitionTo<State, SideEffect> =
        with(machine) { fromState.dontTransition(SideEffect.HandleMessage(message)) }

    /**
     * The state machine calls this for each matched Message, and it just forwards to transitionTo.
     */
    override fun invoke(p1: State.Listening, p2: Event.Message) = transitionTo(p1, p2)
}
