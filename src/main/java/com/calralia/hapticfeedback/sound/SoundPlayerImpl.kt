/*
 * Loads feedback sounds into a SoundPool when constructed and plays them by effect; only Click has
 * a sound, so other effects return silently.
 */
package com.calralia.hapticfeedback.sound

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import qk.R
import rk.PlayFeedbackEffect

class SoundPlayerImpl(private val context: Context) : SoundPlayer {

    /**
     * Caps simultaneous streams at two and tags the audio as interface sonification.
     */
    private val soundPool = SoundPool.Builder()
        .setMaxStreams(2)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build(),
        )
        .build()

    /**
     * SoundPool.load works asynchronously, so a play right after construction may produce no
     * sound.
     */
    private val soundIds: Map<PlayFeedbackEffect, Int> = buildMap {
        put(
            PlayFeedbackEffect.Click,
            soundPool.load(context, R.raw.feedback_sound, 1),
        )
    }

    override fun play(effect: PlayFeedbackEffect) {
        val soundId = soundIds[effect] ?: return
        soundPool.play(soundId, 1f, 1f, 1, 0, 1f)
    }
}
