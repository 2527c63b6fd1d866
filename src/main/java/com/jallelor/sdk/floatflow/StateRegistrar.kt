/*
 * Registers the listening state's handlers: message events go to MessageTransition and update
 * events to UpdateTransition. Each handler gets the same definition builder it is registered on,
 * and the function type lets the shared instance be passed wherever a builder block for that state
 * is expected.
 */
package com.jallelor.sdk.floatflow

import com.jallelor.sdk.flow.FlowStateMachine.Event
import com.jallelor.sdk.flow.FlowStateMachine.SideEffect
import com.jallelor.sdk.flow.FlowStateMachine.State
import com.tinder.StateMachine

internal class StateRegistrar private constructor() :
    (StateMachine.GraphBuilder<State, Event, SideEffect>.StateDefinitionBuilder<State.Listening>) -> Unit {

    companion object {
        /**
         * This is the only instance, since the constructor is private and the class holds no
         * state.
         */
        val instance = StateRegistrar()
    }

    // Registers the event handlers of the listening state.
    fun register(machine: StateMachine.GraphBuilder<State, Event, SideEffect>.StateDefinitionBuilder<State.Listening>) {
        // Matcher.any matches every event that is an instance of the given class.
        machine.on(StateMachine.Matcher.any(Event.Message::class.java), MessageTransition(machine))
        machine.on(StateMachine.Matcher.any(Event.Update::class.java), UpdateTransition(machine))
    }

    override fun invoke(p1: StateMachine.GraphBuilder<State, Event, SideEffect>.StateDefinitionBuilder<State.Listening>) =
        register(p1)
}
