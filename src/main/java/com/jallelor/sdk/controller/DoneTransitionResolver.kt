package com.jallelor.sdk.controller

import com.jallelor.sdk.controller.Controller2.Action
import com.jallelor.sdk.controller.Controller2.MachineState
import com.jallelor.sdk.controller.Controller2.MachineState.DoneState
import com.jallelor.sdk.controller.Controller2.Phase
import com.tinder.StateMachine

/**
 * Moves an active state to [DoneState] when a [Phase.DoToken] event arrives.
 */
internal class DoneTransitionResolver(
    private val stateBuilder: StateMachine.GraphBuilder<MachineState, Phase, Action>.StateDefinitionBuilder<MachineState.ActiveState>
) : (MachineState.ActiveState, Phase.DoToken) -> StateMachine.Graph.State.TransitionTo<out MachineState, out Action> {

    override fun invoke(
        activeState: MachineState.ActiveState,
        stateToken: Phase.DoToken,
    ): StateMachine.Graph.State.TransitionTo<out MachineState, out Action> {
        // Invoking the resolver is the same as calling resolve.
        return resolve(activeState, stateToken)
    }

    fun resolve(
        activeState: MachineState.ActiveState,
        doToken: Phase.DoToken,
    ): StateMachine.Graph.State.TransitionTo<out MachineState, out Action> {
        return with(stateBuilder) {
            // Unlike the active-state resolver, the action here carries the token's payload, so
            // the done handler receives the event's result.
            activeState.transitionTo(
                DoneState.INSTANCE,
                Action.DoneAction(doToken.payload())
            )
        }
    }
}
