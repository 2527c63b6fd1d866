/*
 * Configures a ControllerState definition by registering one handler each for CaseToken, IntToken
 * and DoToken events; the object itself serves as the configuration lambda, with invoke forwarding
 * through configure to registerHandlers.
 */
package com.jallelor.sdk.controller

import com.tinder.StateMachine

internal object StateBinder :
    (StateMachine.GraphBuilder<ControllerState, Phase, Action>.StateDefinitionBuilder<ControllerState>) -> Unit {

    override operator fun invoke(
        builder: StateMachine.GraphBuilder<ControllerState, Phase, Action>.StateDefinitionBuilder<ControllerState>
    ) = builder.configure()

    fun StateMachine.GraphBuilder<ControllerState, Phase, Action>.StateDefinitionBuilder<ControllerState>.configure() =
        registerHandlers()

    private fun StateMachine.GraphBuilder<ControllerState, Phase, Action>.StateDefinitionBuilder<ControllerState>.registerHandlers() {
        // Matcher.any accepts every event of the given Phase subtype; each handler receives this
        // builder to create transitions.
        on(StateMachine.Matcher.any<Phase, Phase.CaseToken>(), CaseToken(this))
        on(StateMachine.Matcher.any<Phase, Phase.IntToken>(), IntToken(this))
        on(StateMachine.Matcher.any<Phase, Phase.DoToken>(), DoToken(this))
    }

}
