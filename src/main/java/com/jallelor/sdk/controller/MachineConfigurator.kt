/*
 * Wires event handling into a StateMachine.a_2.a_3 by calling its d method five times. Each call
 * pairs a matcher for one Event subtype, made through Matcher.c.any, with a transition handler
 * that keeps a reference to the same b.
 */
package com.jallelor.sdk.controller

import com.tinder.StateMachine

internal object MachineConfigurator : (StateMachine.a_2.a_3) -> Unit {

    override fun invoke(b: StateMachine.a_2.a_3) {
        b.d(StateMachine.Matcher.c.any(Event.CharToken::class.java),
            CharTransitionHandler(b)
        )
        b.d(StateMachine.Matcher.c.any(Event.ElseToken::class.java),
            CaseElseTransition(b)
        )
        b.d(StateMachine.Matcher.c.any(Event.IntToken::class.java),
            CaseIntTransition(b)
        )
        b.d(StateMachine.Matcher.c.any(Event.DoToken::class.java),
            CaseDoTransition(b)
        )
        b.d(StateMachine.Matcher.c.any(Event.ByteEventType::class.java),
            ByteTransitionHandler(b)
        )
    }
}
