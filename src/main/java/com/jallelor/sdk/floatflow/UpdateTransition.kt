/*
 * Keeps the machine in the listening state when an update arrives and emits only the update's
 * payload, not the event, in an ApplyUpdate side effect. Like the message handler, it holds the
 * definition builder because dontTransition is only available in that builder's scope.
 */
package com.jallelor.sdk.floatflow

import com.jallelor.sdk.flow.FlowStateMachine.Event
import com.jallelor.sdk.flow.FlowStateMachine.SideEffect
import com.jallelor.sdk.flow.FlowStateMachine.State
import com.tinder.StateMachine

internal class UpdateTransition(

    private val machine: StateMachine.GraphBuilder<State, Event, SideEffect>.StateDefinitionBuilder<State.Listening>

) : (State.Listening, Event.Update) -> StateMachine.Graph.State.TransitionTo<State, SideEffect> {

    // Stays in the current state and emits the update's payload as a side effect.
    fun transitionTo(
        fromState: State.Listening,
        update: Event.Update
    ): StateMachine.Graph.State.TransitionTo<State, SideEffect> =
        with(machine) { fromState.dontTransition(SideEffect.ApplyUpdate(update.payload())) }

    /**
     * The state machine calls this for each matched Update, and it just forwards to transitionTo.
     */
    override fun invoke(p1: State.Listening, p2: Event.Update) = transitionTo(p1, p2)
}
