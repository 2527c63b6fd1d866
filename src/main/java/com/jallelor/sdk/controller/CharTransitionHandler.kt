/*
 * Handles a character token in the current state by wrapping the token's dispatch() result in a
 * ByteAction, then passing the current state, MachineState.NextState and that action to e on the
 * held b.
 */
package com.jallelor.sdk.controller

import com.tinder.StateMachine

internal class CharTransitionHandler(private val b: StateMachine.a_2.a_3) : (MachineState.Current, Event.CharToken) -> StateMachine.Graph.State.TransitionTo<MachineState, Action> {

    override fun invoke(currentState: MachineState.Current, token: Event.CharToken): StateMachine.Graph.State.TransitionTo<MachineState, Action> {
        val action = Action.ByteAction(token.dispatch())
        return b.e(currentState, MachineState.NextState, action)
    }

}
