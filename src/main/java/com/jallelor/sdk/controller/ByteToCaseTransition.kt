/*
 * Builds the state-machine transition taken when a CaseToken phase arrives in the StageByte state,
 * moving the machine to ParseState with the Else action. The builder is injected so its member
 * extension transitionTo can be called. invoke lets the object act as a (StageByte, CaseToken)
 * handler and forwards through transition to createTransition.
 */
package com.jallelor.sdk.controller

import com.tinder.StateMachine

class ByteToCaseTransition(private val builder: StateMachine.GraphBuilder<Controller2.MachineState, Controller2.Phase, Controller2.Action>.StateDefinitionBuilder<Controller2.MachineState.StageByte>): Function2<Controller2.MachineState.StageByte, Controller2.Phase.CaseToken, StateMachine.Graph.State.TransitionTo<out Controller2.MachineState, out Controller2.Action>> {

    override fun invoke(p1: Controller2.MachineState.StageByte, p2: Controller2.Phase.CaseToken): StateMachine.Graph.State.TransitionTo<out Controller2.MachineState, out Controller2.Action> = transition(p1, p2)

    fun transition(stageByte: Controller2.MachineState.StageByte, caseToken: Controller2.Phase.CaseToken): StateMachine.Graph.State.TransitionTo<Controller2.MachineState, Controller2.Action> = createTransition(stageByte, caseToken)

    private fun createTransition(stageByte: Controller2.MachineState.StageByte, caseToken: Controller2.Phase.CaseToken): StateMachine.Graph.State.TransitionTo<Controller2.MachineState, Controller2.Action> {
        // The token's contents do not affect the result, so every CaseToken yields the same target
        // state and action.
        return with(builder) { stageByte.transitionTo(Controller2.MachineState.ParseState, Controller2.Action.Else) }
    }
}
