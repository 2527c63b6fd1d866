/*
 * Builds the state machine's reply to an int-token in a parse state. It uses the stored state
 * definition builder to create a transition whose side effect wraps the token's frame result.
 */
package com.jallelor.sdk.controller

import com.jallelor.sdk.FrameResult
import com.jallelor.sdk.controller.Controller.Action
import com.jallelor.sdk.controller.Controller.MachineState
import com.jallelor.sdk.controller.Controller.MachineState.ParseState
import com.jallelor.sdk.controller.Controller.Phase
import com.tinder.StateMachine

// Moves to the next state, emitting the token's frame result as a side effect.
internal class IntTransition(private val state: StateMachine.GraphBuilder<MachineState,Phase,Action>.StateDefinitionBuilder<ParseState>): (ParseState, Phase.IntToken) -> StateMachine.Graph.State.TransitionTo<MachineState, Action>
{
    /**
     * The cast to non-null FrameResult throws if frameResult() returns a value of another type or
     * null, so the transition is only produced for a real FrameResult.
     */
    override fun invoke(parse: ParseState, token: Phase.IntToken) = with(state) { parse.transitionTo(MachineState.NextState, Action.CharAction(token.frameResult() as FrameResult)) }
}
