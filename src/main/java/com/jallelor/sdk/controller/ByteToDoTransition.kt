/*
 * Produces the transition for a DoToken phase seen in the StageByte state, moving to NextState
 * with the token's frameResult wrapped in a CaseAction. invoke satisfies Function2 so the object
 * can serve as a handler, and it delegates through transition to createTransition. That method
 * needs the injected builder in scope because transitionTo is a member extension of the builder.
 */
package com.jallelor.sdk.controller

import com.tinder.StateMachine

class ByteToDoTransition(private val builder: StateMachine.GraphBuilder<Controller2.MachineState, Controller2.Phase, Controller2.Action>.StateDefinitionBuilder<Controller2.MachineState.StageByte>): Function2<Controller2.MachineState.StageByte, Controller2.Phase.DoToken, StateMachine.Graph.State.TransitionTo<out Controller2.MachineState, out Controller2.Action>> {

    override fun invoke(p1: Controller2.MachineState.StageByte, p2: Controller2.Phase.DoToken): StateMachine.Graph.State.TransitionTo<out Controller2.MachineState, out Controller2.Action> = transition(p1, p2)

    fun transition(stageByte: Controller2.MachineState.StageByte, doToken: Controller2.Phase.DoToken): StateMachine.Graph.State.TransitionTo<Controller2.MachineState, Controller2.Action> = createTransition(stageByte, doToken)

    private fun createTransition(stageByte: Controller2.MachineState.StageByte, doToken: Controller2.Phase.DoToken): StateMachine.Graph.State.TransitionTo<Controller2.MachineState, Controller2.Action> {
        // frameResult is read while the transition is built, so the action carries the value from
        // this particular token.
        return with(builder) { stageByte.transitionTo(Controller2.MachineState.NextState, Controller2.Action.CaseAction(doToken.frameResult())) }
    }
}
