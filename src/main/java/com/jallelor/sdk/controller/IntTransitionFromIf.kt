/*
 * Handles an IntToken event in PausedState by moving the machine to NextState and emitting a
 * PayloadEvent that carries the token's frame result. GraphBuilder gives IntToken the same result
 * in ActiveState.
 */
package com.jallelor.sdk.controller

import com.tinder.StateMachine

private class IntTransitionFromIf(
    private val builder: StateMachine.GraphBuilder<Controller2.MachineState, Controller2.Phase, Controller2.Action>.StateDefinitionBuilder<Controller2.MachineState.PausedState>
) :
        (Controller2.MachineState.PausedState, Controller2.Phase.IntToken) ->
        StateMachine.Graph.State.TransitionTo<Controller2.MachineState, Controller2.Action> {

    /**
     * Lets an instance serve as an on(...) handler. The chain from invoke through transition to
     * buildIntTransition adds no logic.
     */
    override fun invoke(a: Controller2.MachineState.PausedState, b: Controller2.Phase.IntToken) =
        transition(a, b)


    fun transition(
        state: Controller2.MachineState.PausedState,
        event: Controller2.Phase.IntToken
    ) = buildIntTransition(state, event)

    /**
     * with(builder) supplies the receiver that transitionTo needs. The returned TransitionTo value
     * describes the move.
     */
    private fun buildIntTransition(
        state: Controller2.MachineState.PausedState,
        event: Controller2.Phase.IntToken
    ) = with(builder) {
        state.transitionTo(
            Controller2.MachineState.NextState,
            Controller2.Action.PayloadEvent(event.toFrameResult())
        )
    }

}
