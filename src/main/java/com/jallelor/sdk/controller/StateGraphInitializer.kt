/*
 * Registers three event handlers on the definition of a MachineState, choosing the target state
 * and action by the class of the incoming Phase. BreakToken returns the machine to ParseState with
 * Else, while IntToken and DoToken both advance it to NextState, wrapping the token's frameResult
 * in CharAction or CaseAction. invoke lets the object be passed directly as a state-definition
 * block and delegates to configure.
 */
package com.jallelor.sdk.controller

import com.tinder.StateMachine

object StateGraphInitializer: Function1<StateMachine.GraphBuilder<Controller2.MachineState, Controller2.Phase, Controller2.Action>.StateDefinitionBuilder<Controller2.MachineState>, Unit> {

    override fun invoke(state: StateMachine.GraphBuilder<Controller2.MachineState, Controller2.Phase, Controller2.Action>.StateDefinitionBuilder<Controller2.MachineState>): Unit = configure(state)

    fun configure(state: StateMachine.GraphBuilder<Controller2.MachineState, Controller2.Phase, Controller2.Action>.StateDefinitionBuilder<Controller2.MachineState>) {
        // with(state) brings on and transitionTo, both members of the builder, into scope for the
        // registrations below.
        with (state) {
            // The matcher selects events by their class, not their field values, so every
            // BreakToken reaches this handler.
            on(StateMachine.Matcher.any(Controller2.Phase.BreakToken::class.java)) {
                transitionTo(Controller2.MachineState.ParseState, Controller2.Action.Else)
            }

            // The lambda receives the matched event already typed as IntToken, so frameResult is
            // read without a cast; an IntToken therefore leads to NextState with a CharAction
            // holding that token's frameResult.
            on(StateMachine.Matcher.any(Controller2.Phase.IntToken::class.java)) { input ->
                transitionTo(Controller2.MachineState.NextState, Controller2.Action.CharAction(input.frameResult()))
            }

            on(StateMachine.Matcher.any(Controller2.Phase.DoToken::class.java)) { doData ->
                transitionTo(Controller2.MachineState.NextState, Controller2.Action.CaseAction(doData.frameResult()))
            }
        }
    }
}
