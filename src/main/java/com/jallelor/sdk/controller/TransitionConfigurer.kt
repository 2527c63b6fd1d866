package com.jallelor.sdk.controller

import com.jallelor.sdk.controller.Controller2.Action
import com.jallelor.sdk.controller.Controller2.MachineState
import com.jallelor.sdk.controller.Controller2.Phase
import com.jallelor.sdk.utils.CallDispatcher
import com.tinder.StateMachine
import kotlinx.coroutines.launch
import kotlinx.coroutines.r_2

/**
 * Transition listener that launches the side effect of every valid transition.
 */
internal class TransitionConfigurer(
    private val machine: StateMachine.GraphBuilder<MachineState, Phase, Action>,
    private val lifecycleOwner: Controller2,
    private val coroutineScope: r_2,
) : (StateMachine.Transition<MachineState, Phase, Action>) -> Unit {

    override fun invoke(transition: StateMachine.Transition<MachineState, Phase, Action>) = configure(transition)

    fun configure(transition: StateMachine.Transition<MachineState, Phase, Action>) = handleTransition(transition)

    private fun handleTransition(transition: StateMachine.Transition<MachineState, Phase, Action>) {
        // Invalid transitions are ignored here, so no side effect is launched when an event has no
        // matching handler.
        val transitionCase = transition as? StateMachine.Transition.Valid<MachineState, Phase, Action> ?: return
        val action = transitionCase.sideEffect
        // The last argument is the current time in milliseconds narrowed to Int, so its value
        // wraps and can be negative.
        CallDispatcher.dispatch(arrayOf(machine),
            -1701860660,
            1701860660,
            System.currentTimeMillis().toInt())
        transitionCase.d().toString()
        action.toString()
        // The effect runs in a coroutine, so this listener returns before the side effect finishes
        // and the machine is not blocked by it.
        lifecycleOwner.launch(
            coroutineScope
        ) { TransitionEffect(action, lifecycleOwner, transition).futureEffect() }
    }
}
