/*
 * Sets up one state definition so that incoming phases are routed by their class to a matching
 * rule object, and each rule gets the same builder. Calling configure or invoking the object does
 * the same work.
 */
package com.jallelor.sdk.controller

import com.tinder.StateMachine

// Registers one transition handler per phase type on the given state definition.
    internal object RuleRegistry:((StateMachine.GraphBuilder<Controller.MachineState, Controller.Phase, Controller.Action>.StateDefinitionBuilder<*>)) ->Unit {
    fun configure(a:StateMachine.GraphBuilder<Controller.MachineState, Controller.Phase, Controller.Action>.StateDefinitionBuilder<*>) = invoke(a)

    /**
     * Because it takes StateDefinitionBuilder<*>, one registry can set up a state of any type.
     */
    override fun invoke(a:StateMachine.GraphBuilder<Controller.MachineState, Controller.Phase, Controller.Action>.StateDefinitionBuilder<*>) {
        // The Matcher companion provides any(class), which matches every event of that class
        // whatever its contents.
        val matchers = StateMachine.Matcher.Companion
        // Each rule is given the builder a so that it can create transitions within this state's
        // scope.
        a.on(matchers.any(Controller.Phase.ObjectToken::class.java), ObjectTokenRule(a))
        a.on(matchers.any(Controller.Phase.ByteEventType::class.java), ByteEventRule(a))
        a.on(matchers.any(Controller.Phase.VoidToken::class.java), VoidTokenRule(a))
        a.on(matchers.any(Controller.Phase.IntToken::class.java), IntTokenRule(a))
        a.on(matchers.any(Controller.Phase.DoToken::class.java), DoTokenRule(a))
        // Six phase classes are registered here, and a phase whose class matches none of them gets
        // no handler from this registry.
        a.on(matchers.any(Controller.Phase.CharToken::class.java),CharTokenRule(a))
    }
}
