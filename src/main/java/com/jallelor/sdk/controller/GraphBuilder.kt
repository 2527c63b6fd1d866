/*
 * Configures the ActiveState definition of a Tinder state machine graph by registering handlers
 * for three event classes. Because the object is a function type, it can be passed where a
 * state-definition lambda is expected, and invoke forwards to configure. An IntToken moves the
 * machine to NextState with a PayloadEvent built from the token's frame result. The other two
 * classes are handed to handler objects built with the same builder.
 */
package com.jallelor.sdk.controller

import com.tinder.StateMachine

/** Registers the event handlers of the active state. */
internal object GraphBuilder :
        (StateMachine.GraphBuilder<Controller2.MachineState, Controller2.Phase, Controller2.Action>.StateDefinitionBuilder<Controller2.MachineState.ActiveState>) -> Unit {

    override fun invoke(
        p1: StateMachine.GraphBuilder<Controller2.MachineState, Controller2.Phase, Controller2.Action>.StateDefinitionBuilder<Controller2.MachineState.ActiveState>
    ) = configure(p1)

    fun configure(
        builder: StateMachine.GraphBuilder<Controller2.MachineState, Controller2.Phase, Controller2.Action>.StateDefinitionBuilder<Controller2.MachineState.ActiveState>
    ) {
        // With run, the builder becomes the receiver, so on, transitionTo and both handler
        // constructors bind to this ActiveState definition.
        builder.run {
            on(
                StateMachine.Matcher.any(Controller2.Phase.ActiveStateType::class.java),
                TransitionResolver(this)
            )
            on(
                StateMachine.Matcher.any(Controller2.Phase.IntToken::class.java)
            ) { event -> transition(this, event) }
            on(
                StateMachine.Matcher.any(Controller2.Phase.DoToken::class.java),
                DoneTransitionResolver(this)
            )
        }
    }

    /**
     * Declared as a builder extension because transitionTo is reachable only with a
     * StateDefinitionBuilder receiver.
     */
    fun StateMachine.GraphBuilder<Controller2.MachineState, Controller2.Phase, Controller2.Action>.StateDefinitionBuilder<Controller2.MachineState.ActiveState>.transition(
        state: Controller2.MachineState.ActiveState,
        event: Controller2.Phase.IntToken
    ) = state.transitionTo(
        Controller2.MachineState.NextState,
        Controller2.Action.PayloadEvent(event.toFrameResult())
    )

}
