/*
 * Produces the transition for an IntToken phase seen in the StageByte state, moving to NextState
 * with the token's frameResult wrapped in a CharAction. invoke satisfies Function2 so the object
 * can be passed as a handler, and it forwards through transition to createTransition. That method
 * uses the injected builder because transitionTo is a member extension of the builder.
 */
package com.jallelor.sdk.controller

import com.tinder.StateMachine

class ByteToIntTransition(private val builder: StateMachine.GraphBuilder<Controller2.MachineState, Controller2.Phase, Controller2.Action>.StateDefinitionBuilder<Controller2.MachineState.StageByte>): Function2<Controller2.MachineState.StageByte, Controller2.Phase.IntToken, StateMachine.Graph.State.TransitionTo<out Controller2.MachineState, out Controller2.Action>> {

    override fun invoke(p1: Controller2.MachineState.StageByte, p2: Controller2.Phase.IntToken): StateMachine.Graph.State.TransitionTo<out Controller2.MachineState, out Controller2.Action> = transition(p1, p2)

    fun transition(stageByte: Controller2.MachineState.StageByte, intToken: Controller2.Phase.IntToken): StateMachine.Graph.State.TransitionTo<Controller2.MachineState, Controller2.Action> = createTransition(stageByte, intToken)

    private fun createTransition(stageByte: Controller2.MachineState.StageByte, intToken: Controller2.Phase.IntToken): StateMachine.Graph.State.TransitionTo<Controller2.MachineState, Controller2.Action> {
        // This matches ByteToDoTransition's target state, NextState, but wraps the payload in
        // CharAction rather than CaseAction.
        return with(builder) { stageByte.transitionTo(Controller2.MachineState.NextState, Controller2.Action.CharAction(intToken.frameResult())) }
    }
}
