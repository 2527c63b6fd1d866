/*
 * Builds the state machine's reply to a do-token in a parse state, using the stored state
 * definition builder to create a transition that carries data taken from the token.
 */
package com.jallelor.sdk.controller

import com.jallelor.sdk.controller.Controller.Action
import com.jallelor.sdk.controller.Controller.MachineState
import com.jallelor.sdk.controller.Controller.MachineState.ParseState
import com.jallelor.sdk.controller.Controller.Phase
import com.tinder.StateMachine

// Moves to the next state, emitting the token's value as a side effect.
internal class DoTransition(private val state: StateMachine.GraphBuilder<MachineState,Phase,Action>.StateDefinitionBuilder<ParseState>): (ParseState, Phase.DoToken) -> StateMachine.Graph.State.TransitionTo<MachineState, Action>
{
    /**
     * caseValue() is read from the token on every call, so each do-token puts its own value into
     * the CaseAction that the machine emits.
     */
    override fun invoke(parse: ParseState, token: Phase.DoToken) = with(state) { parse.transitionTo(MachineState.NextState, Action.CaseAction(token.caseValue())) }
}
