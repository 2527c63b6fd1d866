/*
 * Builds the state machine's reply to an if-token in a parse state. It keeps the state definition
 * builder because that builder is needed to create the transition.
 */
package com.jallelor.sdk.controller

import com.jallelor.sdk.controller.Controller.Action
import com.jallelor.sdk.controller.Controller.MachineState
import com.jallelor.sdk.controller.Controller.MachineState.ParseState
import com.jallelor.sdk.controller.Controller.Phase
import com.tinder.StateMachine

// Moves to the active state, emitting a break action.
internal class BreakTransition(private val state: StateMachine.GraphBuilder<MachineState,Phase,Action>.StateDefinitionBuilder<ParseState>): (ParseState, Phase.IfToken) -> StateMachine.Graph.State.TransitionTo<MachineState, Action>
{
    /**
     * transitionTo is only reachable inside the builder's scope, hence with(state); the target and
     * action are the same for every IfToken.
     */
    override fun invoke(parse: ParseState, token: Phase.IfToken) = with(state) { parse.transitionTo(MachineState.ActiveState, Action.BreakAction) }
}
