/*
 * Builds the transition a CaseState takes on a DoToken: move to NextState, carrying the token's
 * result as an IntResult side effect.
 */
package com.jallelor.sdk.controller

import com.tinder.StateMachine

internal class CaseDoTransition(
    private val machine: StateMachine.GraphBuilder<ControllerState, Phase, Action>.StateDefinitionBuilder<CaseState>
) : (CaseState, Phase.DoToken) -> StateMachine.Graph.State.TransitionTo<ControllerState, Action> {
    override fun invoke(state: CaseState, token: Phase.DoToken) = transition(state, token)

    /**
     * transitionTo is a member extension of the state builder, so it only resolves inside
     * with(machine).
     */
    fun transition(state: CaseState, token: Phase.DoToken) =
        with(machine) { state.transitionTo(NextState, Action.IntResult(token.result())) }
}
