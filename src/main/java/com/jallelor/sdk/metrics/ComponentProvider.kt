/*
 * Supplies the CameraFlows components: two clock state flows plus one boolean source, one mode
 * selector and one float source. Each instance creates its own set of these objects, and every
 * interface property returns that same object on each read.
 */
package com.jallelor.sdk.metrics

import com.jallelor.sdk.abstract_.BooleanSource
import com.jallelor.sdk.abstract_.FloatSource
import com.jallelor.sdk.abstract_.ModeSelector
import com.jallelor.sdk.flows.CameraFlows
import com.jallelor.sdk.utils.FrameClock
import kotlinx.coroutines.flow.MutableStateFlow

class ComponentProvider internal constructor() : CameraFlows {
  /**
   * These are getters, not initializers, because the backing fields are declared below and would
   * still be null if read during construction.
   */
  override val modeSelector: ModeSelector get() = caseHandler
  override val rawBuffer: FloatSource get() = byteHandler
  override val activeState: MutableStateFlow<FrameClock> get() = primaryFlow
  override val sessionSource: BooleanSource get() = resolver
  override val statusState: MutableStateFlow<FrameClock> get() = secondaryFlow

  /**
   * Both flows start at FrameClock.initial() but are separate objects, so setting activeState
   * leaves statusState unchanged.
   */
  private val primaryFlow = MutableStateFlow(FrameClock.initial())
  private val secondaryFlow = MutableStateFlow(FrameClock.initial())
  private val resolver = BooleanSource()
  private val caseHandler = ModeSelector()
  private val byteHandler = FloatSource()
}
