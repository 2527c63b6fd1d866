/*
 * Gathers one set of hot Kotlin flows behind the FlowHub interface, so the code that produces a
 * session's values and the code that observes them use the same objects. State values sit in
 * MutableStateFlow fields that always hold a latest value. One-off events go through
 * MutableSharedFlow fields whose buffers drop the oldest entry instead of suspending the sender.
 * Every accessor hands back the mutable flow itself, so any holder of this instance may both read
 * and write. Only sourceFlow comes from outside, and every other flow is created fresh with each
 * FlowHolder.
 */
package com.jallelor.sdk.floatflow

import com.jallelor.sdk.events.FlowHub
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The constructor keeps the given source flow as the same reference, so values written through
 * sourceFlow() are seen by the code that passed it in, and the other way round.
 */
class FlowHolder(private val sourceFlow: MutableStateFlow<Any?>) : FlowHub {
    /**
     * Untyped state slots start at null. As StateFlows they conflate, so a collector sees only the
     * newest value, and setting a value equal to the current one triggers no emission.
     */
    private val cameraStatus = MutableStateFlow<Any?>(null)
    private val faceCount = MutableStateFlow<Any?>(null)
    private val sessionToken = MutableStateFlow<Any?>(null)
    /**
     * Typed as a shared flow but built as a StateFlow, so it keeps StateFlow behaviour: it starts
     * holding null, gives its current value to each new collector, and skips values equal to the
     * one it holds.
     */
    private val errorEvents: MutableSharedFlow<Any?> = MutableStateFlow(null)
    private val faceDetected = MutableStateFlow<Any?>(null)
    private val livenessScore = MutableStateFlow<Any?>(null)
    private val frameRate = MutableStateFlow<Any?>(null)
    private val lightLevel = MutableStateFlow<Any?>(null)
    private val brightness = MutableStateFlow<Any?>(null)
    private val qualityScore = MutableStateFlow<Any?>(null)
    private val pose = MutableStateFlow<Any?>(null)
    private val gesture = MutableStateFlow<Any?>(null)
    private val distance = MutableStateFlow<Any?>(null)
    private val orientation = MutableStateFlow<Any?>(null)
    private val progress = MutableStateFlow<Any?>(null)
    private val timeout = MutableStateFlow<Any?>(null)
    private val hint = MutableStateFlow<Any?>(null)
    private val message = MutableStateFlow("")
    /**
     * Starts at 10000 and, being typed Long, can never be set to null, unlike the untyped slots
     * above.
     */
    private val timeoutMillis = MutableStateFlow(10000L)
    /**
     * Starts from a wrapper around an empty set rather than null, so readers get a value without a
     * null check.
     */
    private val facePoints = MutableStateFlow(SetWrapper(emptySet()))
    private val resultData = MutableStateFlow<Any?>(null)
    private val audioLevel = MutableStateFlow<Any?>(null)
    /**
     * Typed Boolean and starting false, so it always holds a definite flag.
     */
    private val isRecording = MutableStateFlow(false)
    /**
     * With replay 0, an event reaches only collectors subscribed at the moment of emission. One
     * slot of extra buffer plus DROP_OLDEST means emit and tryEmit never suspend or fail, and a
     * slow collector loses the older event when a newer one arrives.
     */
    private val onStart = MutableSharedFlow<Any?>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val onStop = MutableSharedFlow<Any?>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val onFrame = MutableSharedFlow<Any?>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Same pattern with a larger buffer: up to 10 events wait for a slow collector before the
     * oldest is dropped. onProgress holds 36, and onFailure and onSuccess hold 42 each.
     */
    private val onResult = MutableSharedFlow<Any?>(replay = 0, extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val onProgress = MutableSharedFlow<Any?>(replay = 0, extraBufferCapacity = 36, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val onCancel = MutableSharedFlow<Any?>(replay = 0, extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val onFailure = MutableSharedFlow<Any?>(replay = 0, extraBufferCapacity = 42, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val onSuccess = MutableSharedFlow<Any?>(replay = 0, extraBufferCapacity = 42, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val onWarning = MutableSharedFlow<Any?>(replay = 0, extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val onReset = MutableSharedFlow<Any?>(replay = 0, extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val onPause = MutableSharedFlow<Any?>(replay = 0, extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val onResume = MutableSharedFlow<Any?>(replay = 0, extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val onCapture = MutableSharedFlow<Any?>(replay = 0, extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val onDetect = MutableSharedFlow<Any?>(replay = 0, extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val onTrack = MutableSharedFlow<Any?>(replay = 0, extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val onExpire = MutableSharedFlow<Any?>(replay = 0, extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val onClose = MutableSharedFlow<Any?>(replay = 0, extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val onRetry = MutableSharedFlow<Any?>(replay = 0, extraBufferCapacity = 12, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val onSkip = MutableSharedFlow<Any?>(replay = 0, extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val onNext = MutableSharedFlow<Any?>(replay = 0, extraBufferCapacity = 12, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Unlike the other event streams, onBack keeps replay 6, so a collector that subscribes late
     * still receives the last six values. With 6 more slots of extra buffer, up to 12 values can
     * pile up for a slow collector before the oldest goes.
     */
    private val onBack = MutableSharedFlow<Any?>(replay = 6, extraBufferCapacity = 6, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val onFinish = MutableSharedFlow<Any?>(replay = 0, extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Accessors return the backing flow itself, not a read-only view, so callers can emit into or
     * set any of these streams directly.
     */
    override fun errorEvents(): MutableSharedFlow<Any?> = errorEvents

    override fun qualityScore(): MutableStateFlow<Any?> = qualityScore

    override fun lightLevel(): MutableStateFlow<Any?> = lightLevel

    override fun livenessScore(): MutableStateFlow<Any?> = livenessScore

    override fun frameRate(): MutableStateFlow<Any?> = frameRate

    override fun brightness(): MutableStateFlow<Any?> = brightness

    override fun gesture(): MutableStateFlow<Any?> = gesture

    override fun pose(): MutableStateFlow<Any?> = pose

    override fun distance(): MutableStateFlow<Any?> = distance

    override fun orientation(): MutableStateFlow<Any?> = orientation

    override fun progress(): MutableStateFlow<Any?> = progress

    override fun timeoutMillis(): MutableStateFlow<Long> = timeoutMillis

    override fun timeout(): MutableStateFlow<Any?> = timeout

    override fun hint(): MutableStateFlow<Any?> = hint

    override fun message(): MutableStateFlow<String> = message

    override fun facePoints(): MutableStateFlow<SetWrapper> = facePoints

    override fun onStop(): MutableSharedFlow<Any?> = onStop

    override fun isRecording(): MutableStateFlow<Boolean> = isRecording

    override fun audioLevel(): MutableStateFlow<Any?> = audioLevel

    override fun onStart(): MutableSharedFlow<Any?> = onStart

    override fun resultData(): MutableStateFlow<Any?> = resultData

    override fun onResult(): MutableSharedFlow<Any?> = onResult

    override fun onFailure(): MutableSharedFlow<Any?> = onFailure

    override fun onFrame(): MutableSharedFlow<Any?> = onFrame

    override fun onCancel(): MutableSharedFlow<Any?> = onCancel

    override fun onProgress(): MutableSharedFlow<Any?> = onProgress

    override fun onWarning(): MutableSharedFlow<Any?> = onWarning

    override fun onResume(): MutableSharedFlow<Any?> = onResume

    override fun onReset(): MutableSharedFlow<Any?> = onReset

    override fun onPause(): MutableSharedFlow<Any?> = onPause

    override fun onSuccess(): MutableSharedFlow<Any?> = onSuccess

    override fun onExpire(): MutableSharedFlow<Any?> = onExpire

    override fun onCapture(): MutableSharedFlow<Any?> = onCapture

    override fun onDetect(): MutableSharedFlow<Any?> = onDetect

    override fun onClose(): MutableSharedFlow<Any?> = onClose

    override fun onTrack(): MutableSharedFlow<Any?> = onTrack

    override fun onBack(): MutableSharedFlow<Any?> = onBack

    override fun onNext(): MutableSharedFlow<Any?> = onNext

    override fun onRetry(): MutableSharedFlow<Any?> = onRetry

    override fun onFinish(): MutableSharedFlow<Any?> = onFinish

    override fun onSkip(): MutableSharedFlow<Any?> = onSkip

    // Pushes an empty event into the start stream without suspending.
    override fun clearState() {
        // onStart has replay 0 and drop-oldest buffering, so tryEmit here returns true even with
        // no collector. In that case the null is lost rather than kept for later subscribers.
        onStart().tryEmit(null)
    }

    /**
     * Returns the constructor's flow unchanged. clearState touches neither it nor any state flow
     * and only emits on onStart.
     */
    override fun sourceFlow(): MutableStateFlow<Any?> = sourceFlow

    override fun cameraStatus(): MutableStateFlow<Any?> = cameraStatus

    override fun faceDetected(): MutableStateFlow<Any?> = faceDetected

    override fun sessionToken(): MutableStateFlow<Any?> = sessionToken

    /**
     * Like every accessor here, returns the same instance on each call, so collectors attached
     * through separate calls share one stream.
     */
    override fun faceCount(): MutableStateFlow<Any?> = faceCount
}
