/*
 * Turns a PhaseTry event in a StageKey state into a transition to StageByte with the fixed
 * OutcomeLong action, built by the stored builder.
 */
package com.jallelor.sdk.controller

import com.tinder.StateMachine

internal class TryTransitionFunction(private val machine: StateMachine.a_2.a_3) : Function2<Controller2.MachineState.StageKey, Controller2.Phase.PhaseTry,
        StateMachine.Graph.State.TransitionTo<out Controller2.MachineState, out Controller2.Action>> {
    /**
     * The PhaseTry argument is never read, so calls differ only in the StageKey they pass on.
     */
    fun transitionForTry(
        stageKey: Controller2.MachineState.StageKey,
        phaseTry: Controller2.Phase.PhaseTry
    ): StateMachine.Graph.State.TransitionTo<Controller2.MachineState, Controller2.Action> = machine.e(stageKey, Controller2.MachineState.StageByte, Controller2.Action.OutcomeLong)

    override fun invoke(p1: Controller2.MachineState.StageKey, p2: Controller2.Phase.PhaseTry): StateMachine.Graph.State.TransitionTo<out Controller2.MachineState, out Controller2.Action> = transitionForTry(p1, p2)

}
