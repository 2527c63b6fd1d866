/*
 * Plays a feedback effect as a sound and then, after a short pause, as a haptic, with both steps
 * on the main dispatcher.
 */
package com.calralia.hapticfeedback.domain

import com.calralia.common.io.di.CalraliaDispatchers
import com.calralia.hapticfeedback.sound.SoundPlayer
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import rk.PlayFeedbackEffect
import rk.PlayFeedbackEffectUseCase
import sk.HapticPlayer

class PlayFeedbackEffectUseCaseImpl(
    private val soundPlayer: SoundPlayer,
    private val hapticPlayer: HapticPlayer,
    private val dispatchers: CalraliaDispatchers,
) : PlayFeedbackEffectUseCase {
    override suspend fun playEffect(effect: PlayFeedbackEffect) {
        withContext(dispatchers.main) {
            // runCatching swallows any exception, so a failing sound player still lets the haptic
            // play, and neither failure is reported.
            runCatching { soundPlayer.play(effect) }
            // Short pause between the sound and the haptic feedback.
            delay(150)
            runCatching { hapticPlayer.play(effect) }
        }
    }
}
