/*
 * Waits 3000 ms via pause, then calls Transitions.finish for its owner.
 */
package com.jallelor.sdk.floatflow

import timing.pause

internal class DelayedCoroutine(private val owner: Transitions) {
    suspend operator fun invoke() {
        pause(3000L)
        Transitions.finish(owner)
    }
}
