/*
 * Handles an ElseToken on a CaseState by staying in that state and emitting only VoidAction as the
 * side effect.
 */
package com.jallelor.sdk.controller

import com.tinder.StateMachine

internal class CaseElseTransition(
    private val machine: StateMachine.GraphBuilder<ControllerState, Phase, Action>.StateDefinitionBuilder<CaseState>
) : (CaseState, Phase.ElseToken) -> StateMachine.Graph.State.TransitionTo<ControllerState, Action> {
    override fun invoke(state: CaseState, token: Phase.ElseToken) = transition(state, token)

    fun transition(state: CaseState, token: Phase.ElseToken) = elseTransition(state)

    /**
     * The token is ignored; dontTransition targets the given state itself, so the machine does not
     * move.
     */
    private fun elseTransition(state: CaseState) = with(machine) { state.dontTransition(Action.VoidAction) }
}
