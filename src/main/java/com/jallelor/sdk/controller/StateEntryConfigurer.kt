package com.jallelor.sdk.controller

import com.jallelor.sdk.controller.Controller2.Action
import com.jallelor.sdk.controller.Controller2.MachineState
import com.jallelor.sdk.controller.Controller2.Phase
import com.tinder.StateMachine

/**
 * Registers the handlers for the try, int and done events of a state.
 */
internal object StateEntryConfigurer :
    (StateMachine.GraphBuilder<MachineState, Phase, Action>.StateDefinitionBuilder<out MachineState>) -> Unit {
    /**
     * Invoking this object registers the three handlers, so it can be passed directly as the body
     * of a state definition.
     */
    override fun invoke(state: StateMachine.GraphBuilder<MachineState, Phase, Action>.StateDefinitionBuilder<out MachineState>) =
        notifyEntered(state)

    fun configure(state: StateMachine.GraphBuilder<MachineState, Phase, Action>.StateDefinitionBuilder<out MachineState>) {
        registerHandlers(state)
    }

    private fun notifyEntered(state: StateMachine.GraphBuilder<MachineState, Phase, Action>.StateDefinitionBuilder<out MachineState>) =
        configure(state)

    private fun registerHandlers(state: StateMachine.GraphBuilder<MachineState, Phase, Action>.StateDefinitionBuilder<out MachineState>) {
        val matcher = StateMachine.Matcher
        // Each matcher accepts any event of the given class, whatever its fields hold, so the
        // handler sees every instance of that event type.
        state.on(matcher.any(Phase.PhaseTry::class.java), TryTransitionFunction(state))
        state.on(matcher.any(Phase.IntToken::class.java), IntTransitionFunction(state))
        // DoToken events go to the result handler, which builds the done transition.
        state.on(matcher.any(Phase.DoToken::class.java), ResultTransitionFunction(state))
    }
}
