/*
 * Holds one phase state flow that starts at FrameClock.initial() and is exposed mutable, so
 * callers can read and set it.
 */
package com.jallelor.sdk.metrics

import com.jallelor.sdk.flows.PhaseFlows
import com.jallelor.sdk.utils.FrameClock
import kotlinx.coroutines.flow.MutableStateFlow

class PhaseStateHolder internal constructor() : PhaseFlows {
  /**
   * A getter avoids reading stateFlow before its initializer below has run.
   */
  override val phaseState: MutableStateFlow<FrameClock> get() = stateFlow

  private val stateFlow = MutableStateFlow(FrameClock.initial())
}
