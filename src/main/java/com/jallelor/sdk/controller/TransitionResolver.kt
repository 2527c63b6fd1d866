package com.jallelor.sdk.controller

import com.jallelor.sdk.controller.Controller2.Action
import com.jallelor.sdk.controller.Controller2.Action.EnterStateAction
import com.jallelor.sdk.controller.Controller2.MachineState
import com.jallelor.sdk.controller.Controller2.MachineState.NextState
import com.jallelor.sdk.controller.Controller2.Phase
import com.tinder.StateMachine

/**
 * Moves an active state to [NextState] when a [Phase.ActiveStateType] event arrives.
 */
internal class TransitionResolver(
    private val stateBuilder: StateMachine.GraphBuilder<MachineState, Phase, Action>.StateDefinitionBuilder<MachineState.ActiveState>
) : (MachineState.ActiveState, Phase.ActiveStateType) -> StateMachine.Graph.State.TransitionTo<out MachineState, out Action> {

    override fun invoke(
        activeState: MachineState.ActiveState,
        stateToken: Phase.ActiveStateType
    ): StateMachine.Graph.State.TransitionTo<out MachineState, out Action> {
        // Both entry points delegate to one private method, so the transition rule lives in a
        // single place.
        return resolve(activeState, stateToken)
    }

    fun resolve(
        activeState: MachineState.ActiveState,
        stateToken: Phase.ActiveStateType,
    ): StateMachine.Graph.State.TransitionTo<out MachineState, out Action> {
        return resolveTransition(activeState, stateToken)
    }

    private fun resolveTransition(
        activeState: MachineState.ActiveState,
        stateToken: Phase.ActiveStateType,
    ): StateMachine.Graph.State.TransitionTo<out MachineState, out Action> {
        // transitionTo is only available inside the state builder scope, which is why the call is
        // wrapped in with.
        return with(stateBuilder) {
            // The token's contents are ignored: any ActiveStateType event leads to the same
            // NextState with the same EnterStateAction.
            activeState.transitionTo(NextState.INSTANCE, EnterStateAction.INSTANCE)
        }
    }
}
