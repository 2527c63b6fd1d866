/*
 * Turns an IntToken event in a StageKey state into a transition: the stored builder gets that
 * state, the NextState target and a CharAction wrapping the token's dispatch() result.
 */
package com.jallelor.sdk.controller

import com.tinder.StateMachine

internal class IntTransitionFunction(private val machine: StateMachine.a_2.a_3) : Function2<Controller2.MachineState.StageKey, Controller2.Phase.IntToken,
        StateMachine.Graph.State.TransitionTo<out Controller2.MachineState, out Controller2.Action>> {
    fun transitionForInt(
        stageKey: Controller2.MachineState.StageKey,
        intToken: Controller2.Phase.IntToken
    ): StateMachine.Graph.State.TransitionTo<Controller2.MachineState, Controller2.Action> = machine.e(stageKey, Controller2.MachineState.NextState, Controller2.Action.CharAction(intToken.dispatch()))

    /**
     * Serves the Function2 contract by delegating, and the out-projected return type takes the
     * invariant result as it is.
     */
    override fun invoke(p1: Controller2.MachineState.StageKey, p2: Controller2.Phase.IntToken): StateMachine.Graph.State.TransitionTo<out Controller2.MachineState, out Controller2.Action> = transitionForInt(p1, p2)
}
