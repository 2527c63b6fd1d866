package com.jallelor.sdk.controller

import com.tinder.StateMachine

/**
 * Handles byte events without changing state; the byte payload becomes a goto action.
 */
internal class ByteTransitionHandler(private val b: StateMachine.a_2.a_3) : (MachineState.Current, Event.ByteEventType) -> StateMachine.Graph.State.TransitionTo<MachineState, Action> {

    override fun invoke(currentState: MachineState.Current, token: Event.ByteEventType): StateMachine.Graph.State.TransitionTo<MachineState, Action> {
        // The payload is passed through unchanged into the emitted action.
        val action = Action.GotoEvent(token.payload())
        // Stays in the current state and only emits the side effect.
        return b.b(currentState, action)
    }

}
