/*
 * Builds the transition a CaseState takes on an IntToken: move to NextState, emitting the token's
 * frameResult wrapped in an Action.Phase side effect.
 */
package com.jallelor.sdk.controller

import com.tinder.StateMachine

internal class CaseIntTransition(
    private val machine: StateMachine.GraphBuilder<ControllerState, Phase, Action>.StateDefinitionBuilder<CaseState>
) : (CaseState, Phase.IntToken) -> StateMachine.Graph.State.TransitionTo<ControllerState, Action> {
    override fun invoke(state: CaseState, token: Phase.IntToken) = transition(state, token)

    /**
     * with(machine) brings the builder's transitionTo extension into scope.
     */
    fun transition(state: CaseState, token: Phase.IntToken) =
        with(machine) { state.transitionTo(NextState, Action.Phase((token.frameResult))) }
}
