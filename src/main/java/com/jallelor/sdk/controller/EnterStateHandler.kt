/*
 * Accepts a StateMachine.a_2.a_3 and does nothing with it.
 */
package com.jallelor.sdk.controller

import com.tinder.StateMachine

internal object EnterStateHandler : (StateMachine.a_2.a_3) -> Unit {

    override fun invoke(b: StateMachine.a_2.a_3) {
        // Nothing to configure.
    }

}
