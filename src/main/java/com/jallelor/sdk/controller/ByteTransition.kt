/*
 * Handles a ByteEventType event while in PausedState. The machine stays in that state and reports
 * the event's code through a GotoEvent action.
 */
package com.jallelor.sdk.controller

import com.tinder.StateMachine

/** Stays in the paused state and emits the event's code as a side effect. */
private class ByteTransition(
    private val builder: StateMachine.GraphBuilder<Controller2.MachineState, Controller2.Phase, Controller2.Action>.StateDefinitionBuilder<Controller2.MachineState.PausedState>
) :
        (Controller2.MachineState.PausedState, Controller2.Phase.ByteEventType) ->
        StateMachine.Graph.State.TransitionTo<Controller2.MachineState, Controller2.Action> {
    /**
     * Lets an instance be passed as the handler of an on(...) registration. It only forwards to
     * transition.
     */
    override fun invoke(
        state: Controller2.MachineState.PausedState,
        event: Controller2.Phase.ByteEventType
    ) = transition(state, event)

    /**
     * dontTransition is reachable only with a StateDefinitionBuilder receiver, so the call runs
     * inside with(builder).
     */
    fun transition(
        state: Controller2.MachineState.PausedState,
        event: Controller2.Phase.ByteEventType
    ): StateMachine.Graph.State.TransitionTo<Controller2.MachineState, Controller2.Action> =
        with(builder) { state.dontTransition(Controller2.Action.GotoEvent(event.code())) }
}
