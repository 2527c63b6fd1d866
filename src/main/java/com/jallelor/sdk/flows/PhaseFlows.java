/*
 * Exposes a single mutable state flow that holds the current phase.
 */
package com.jallelor.sdk.flows;

import kotlinx.coroutines.flow.MutableStateFlow;

import org.jetbrains.annotations.NotNull;

public interface PhaseFlows {
    @NotNull
    MutableStateFlow getPhaseState();
}
