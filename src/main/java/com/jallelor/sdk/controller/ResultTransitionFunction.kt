/*
 * Turns a DoToken event in a StageKey state into a transition, handing the stored builder that
 * state, the NextState target and a CaseAction that wraps the token's payload().
 */
package com.jallelor.sdk.controller

import com.tinder.StateMachine

internal class ResultTransitionFunction(private val machine: StateMachine.a_2.a_3) : Function2<Controller2.MachineState.StageKey, Controller2.Phase.DoToken,
        StateMachine.Graph.State.TransitionTo<out Controller2.MachineState, out Controller2.Action>> {
    fun transitionFor(
        stageKey: Controller2.MachineState.StageKey,
        doToken: Controller2.Phase.DoToken
    ): StateMachine.Graph.State.TransitionTo<Controller2.MachineState, Controller2.Action> = machine.e(stageKey, Controller2.MachineState.NextState, Controller2.Action.CaseAction((doToken.payload())))

    /**
     * Delegates so the object can be passed wherever a Function2 from a state and a token to a
     * transition is expected.
     */
    override fun invoke(p1: Controller2.MachineState.StageKey, p2: Controller2.Phase.DoToken): StateMachine.Graph.State.TransitionTo<out Controller2.MachineState, out Controller2.Action> = transitionFor(p1, p2)
}
