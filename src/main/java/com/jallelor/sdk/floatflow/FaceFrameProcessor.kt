/*
 * Turns a stream of camera frames with face data into per-face events, scores each event on the
 * face crop of its bitmap, and keeps the best-scoring event for the face index currently being
 * collected. Every member packs its receiver and parameters into an array and calls a static
 * dispatch routine, whose cases read and write the processor's shared fields: the face store, the
 * current tracked face, the pending index, the counters and the internal result flow. A collector
 * coroutine reads the internal flow and either improves the current best for a repeated face index
 * or finishes the face when the index changes. Finishing emits the previous best event on the
 * output flow and hands summary numbers to the sink. Frame handling must run after the internal
 * flow exists: processing checks for it first and, when it is null, makes the same dispatch call
 * as resetState.
 */
package com.jallelor.sdk.floatflow

import android.graphics.Bitmap
import android.graphics.RectF
import com.jallelor.sdk.cameray.CameraFrame
import com.jallelor.sdk.events.FrameProcessor
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.result.FrameResult
import com.jallelor.sdk.sink.FrameSink
import com.jallelor.sdk.step.ProcessStep
import com.jallelor.sdk.utils.BaseCoroutineScope
import com.jallelor.sdk.utils.CallDispatcher
import com.jallelor.sdk.utils.ImageUtils
import com.jallelor.sdk.utils.ScoreCalculator
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

/**
 * Instances share one coroutine scope from BaseCoroutineScope, so the collector job launched for
 * the internal flow lives and dies with that scope and with doStop.
 */
class FaceFrameProcessor(
    private val outputFlow: MutableSharedFlow<FrameEvent>,
    private val sink: FrameSink
) : BaseCoroutineScope(), FrameProcessor {

    override fun processFrame(
        frame: CameraFrame,
        bitmap: Bitmap,
        faceFeature: FaceFeature?,
        rectF: RectF,
        steps: ProcessStep,
        faceLost: Int,
        faceRestored: Int,
        maskCount: Int,
        isLastMask: Boolean,
        captureDelay: Int
    ): ProcessStep {
        // faceLost is passed as the last key argument. The result is cast to a non-null
        // ProcessStep, so a null result from the operation reached would fail here.
        return dispatch(
            arrayOf(this, frame, bitmap, faceFeature, rectF, steps, faceLost, faceRestored, maskCount, isLastMask, captureDelay),
            -146388815, 146388832, faceLost
        ) as ProcessStep
    }

    private fun resetState(faceRestored: Int, maskCount: Int, isLastMask: Boolean) {
        // faceRestored, not the identity hash, is passed as the last key argument, matching the
        // call processFrameInternal makes when resultFlow is null.
        dispatch(arrayOf(this, faceRestored, maskCount, isLastMask), -993063266, 993063281, faceRestored)
    }

    private fun checkFaces() {
        dispatch(arrayOf(this), 253385192, -253385188, System.identityHashCode(this))
    }

    private fun calculateBestFaces() {
        dispatch(arrayOf(this), 718299434, -718299429, System.identityHashCode(this))
    }

    private fun computeScore(event: FrameEvent): Double {
        return dispatch(arrayOf(this, event), 774237046, -774237037, System.identityHashCode(this)) as Double
    }

    private fun updateBest(event: FrameEvent) {
        dispatch(arrayOf(this, event), 86730756, -86730738, System.identityHashCode(this))
    }

    private fun emitFrame(event: FrameEvent) {
        dispatch(arrayOf(this, event), 459109845, -459109838, System.identityHashCode(this))
    }

    private fun finishFace(event: FrameEvent, shouldCalculate: Boolean) {
        dispatch(arrayOf(this, event, shouldCalculate), 1316074398, -1316074388, System.identityHashCode(this))
    }

    override fun doStop() {
        dispatch(arrayOf(this), -2047498864, 2047498878, System.identityHashCode(this))
    }

    /**
     * Code in the companion object cannot call super on the instance, so this wrapper lets the
     * stop path reach BaseCoroutineScope.doStop.
     */
    private fun stopSuper() {
        super.doStop()
    }

    /**
     * Per-processor record store, queried and updated only through FaceStore.dispatch calls.
     */
    private val face = FaceStore()
    /**
     * Best-scoring tracked event for the face index currently being collected. It is null before
     * the first finish and again after a face is done.
     */
    private var currentFace: TrackedFace? = null
    /**
     * Null until the internal flow is created. processFrameInternal uses this null check to decide
     * whether setup is still needed.
     */
    private var resultFlow: MutableSharedFlow<FrameEvent>? = null
    /**
     * System.nanoTime deadline, set only when a new face matches faceRestored and isLastMask is
     * true. Otherwise it keeps its previous value.
     */
    private var deadlineNanos = 0L
    private var lastTimeNanos = 0L
    /**
     * Starts at -1, so the first collected event, whose index would normally differ, goes down the
     * finish path rather than the update path.
     */
    private var pendingIndex = -1
    private val attemptCount = AtomicInteger(0)
    private var lastScore = 0.0
    /**
     * Starts at -1 until setCounter stores an event's face index in it.
     */
    private val finallyCounter = AtomicInteger(-1)
    /**
     * Starts at 0, so a first frame with faceLost 0 is not treated as a new face.
     */
    private var lastFaceIndex = 0
    /**
     * Counts frames within the current face. It is incremented on every frame, reset to 1 when the
     * face index changes, and compared with maskCount.
     */
    private var stepIndex = 1
    private var frameCount = 0
    private var processingJob: Job? = null
    private val scoreCalculator = ScoreCalculator()
    /**
     * Overwritten with faceRestored on every processed frame, so 10 is only seen before the first
     * frame.
     */
    private var lastCount = 10

    companion object {

        // The key arguments select the operation; the last argument takes part in the selection formula.
        @JvmStatic
        fun dispatch(args: Array<Any?>, a: Int, b: Int, c: Int): Any? {
            val obj = args[0]
            val negB = b.inv()
            val negAC = (a or c).inv()
            val negA = a.inv()
            val negBOnly = (negA or b).inv()
            // Outcomes 1 to 18 pick an operation, and any other value falls through to defaultOp,
            // which expects a FrameEvent in args[1].
            when (a * -813 + b * 408 + ((negB or a).inv() or negAC) * -814 + (((negB or c.inv()).inv() or negBOnly) or negAC) * 407 + ((negA or c).inv() or negBOnly or (b or c).inv()) * 407) {
                1 -> return opLastIndex(args)
                2 -> return opDeadline(args)
                3 -> return opGetIndexCount(args)
                4 -> return checkFaces(args)
                // Builds one FrameResult from the first store record, the attempt count, the last
                // score and the current face's cached score (0.0 without a current face). first()
                // throws NoSuchElementException when the store list is empty.
                5 -> {
                    val processor = obj as FaceFrameProcessor
                    val records = FaceStore.dispatch(arrayOf(processor.face), 1124457014, -1124457008, System.identityHashCode(processor.face)) as List<*>
                    val first = records.first() as FaceRecord
                    val recordId = FaceRecord.dispatch(arrayOf(first), -1934249502, 1934249503, System.identityHashCode(first)) as Int
                    val recordFrames = FaceRecord.dispatch(arrayOf(first), 326517818, -326517818, System.identityHashCode(first)) as Int
                    val recordBest = FaceRecord.dispatch(arrayOf(first), 2012215309, -2012215304, System.identityHashCode(first)) as Int
                    val attempts = processor.attemptCount.get()
                    val score = processor.lastScore
                    val current = processor.currentFace
                    val currentScore = if (current == null) 0.0 else TrackedFace.dispatch(arrayOf(current), 76168176, -76168174, System.identityHashCode(current)) as Double
                    processor.sink.submit(FrameResult(recordId, recordFrames, recordBest, attempts, score, currentScore))
                    return null
                }
                6 -> return getLastCount(args)
                7 -> return setCounter(args)
                8 -> return getCounterRef(args)
                // Scores one event. With a face feature, the bitmap is first cropped to the
                // feature's rect, truncating floats: left 10.6 and right 110.2 give x 10 and width
                // 99. Without a feature, the event's whole bitmap, possibly null, goes to the
                // score calculator.
                9 -> {
                    val processor = obj as FaceFrameProcessor
                    val frameEvent = args[1] as FrameEvent
                    val faceFeature = FrameEvent.dispatch(arrayOf(frameEvent), 1899317102, -1899317099, System.identityHashCode(frameEvent)) as FaceFeature?
                    var bitmap = FrameEvent.dispatch(arrayOf(frameEvent), -106299216, 106299222, System.identityHashCode(frameEvent)) as Bitmap?
                    if (faceFeature != null) {
                        val rect = FaceFeature.dispatch(arrayOf(faceFeature), 1583073776, -1583073776, System.identityHashCode(faceFeature)) as RectF
                        val left = rect.left
                        val x = left.toInt()
                        val top = rect.top
                        val width = (rect.right - left).toInt()
                        val height = (rect.bottom - top).toInt()
                        // Crop the frame to the face region before scoring
                        bitmap = ImageUtils.dispatch(arrayOf(bitmap, x, top.toInt(), width, height), -2060404981, 2060404982, x) as Bitmap?
                        if (bitmap == null) throw IllegalStateException("Bitmap can not be null")
                    }
                    return ScoreCalculator.dispatch(arrayOf(processor.scoreCalculator, bitmap), -173650838, 173650839, System.identityHashCode(processor.scoreCalculator)) as Double
                }
                10 -> return finishFace(args)
                11 -> return forwardFinishFace(args)
                12 -> {
                    val processor = obj as FaceFrameProcessor
                    return processor.attemptCount
                }
                // Re-enters dispatch with the same key tuple computeScore uses, so both paths
                // reach the same scoring operation.
                13 -> {
                    val processor = obj as FaceFrameProcessor
                    val eventArg = args[1] as FrameEvent
                    return dispatch(arrayOf(processor, eventArg), 774237046, -774237037, System.identityHashCode(processor)) as Double
                }
                14 -> return stopProcessing(args)
                // Creates the internal flow with a replay size of maskCount times faceRestored: 3
                // masks and 4 faces give 12. A negative product makes MutableSharedFlow throw
                // IllegalArgumentException.
                15 -> {
                    val processor = obj as FaceFrameProcessor
                    val faceRestored = (args[1] as Number).toInt()
                    val maskCount = (args[2] as Number).toInt()
                    val flag = args[3] as Boolean
                    val flow = MutableSharedFlow<FrameEvent>(maskCount * faceRestored)
                    processor.resultFlow = flow
                    // The collector runs in the processor's scope, and its Job is kept so the
                    // finish and stop paths can cancel it.
                    processor.processingJob = processor.launch {
                        flow.collect { event ->
                            val faceIndex = FrameEvent.dispatch(arrayOf(event), 1628561489, -1628561487, System.identityHashCode(event)) as Int
                            // A change of face index closes the previous face via finishFace, and
                            // a repeated index only competes for best. The order of events on the
                            // flow therefore decides how faces are grouped.
                            if (faceIndex != processor.pendingIndex) {
                                processor.pendingIndex = faceIndex
                                processor.finishFace(event, flag)
                            } else {
                                processor.updateBest(event)
                            }
                        }
                    }
                    return null
                }
                16 -> return setPendingIndex(args)
                17 -> return processFrameInternal(args)
                18 -> return updateBest(args)
                else -> return defaultOp(args)
            }
        }

        private fun opLastIndex(args: Array<Any?>): Any? {
            val processor = args[0] as FaceFrameProcessor
            return processor.lastFaceIndex
        }

        private fun opDeadline(args: Array<Any?>): Any? {
            val processor = args[0] as FaceFrameProcessor
            return processor.deadlineNanos
        }

        private fun opGetIndexCount(args: Array<Any?>): Any? {
            val processor = args[0] as FaceFrameProcessor
            System.currentTimeMillis()
            System.currentTimeMillis()
            return processor.pendingIndex
        }

        /**
         * The store operation and the CallDispatcher call after the loop run even when the record
         * list is empty.
         */
        private fun checkFaces(args: Array<Any?>): Any? {
            val processor = args[0] as FaceFrameProcessor
            val iterator = (FaceStore.dispatch(arrayOf(processor.face), 1124457014, -1124457008, System.identityHashCode(processor.face)) as List<*>).iterator()
            while (iterator.hasNext()) {
                val record = iterator.next() as FaceRecord
                FaceRecord.dispatch(arrayOf(record), 326517818, -326517818, System.identityHashCode(record))
                FaceRecord.dispatch(arrayOf(record), -1934249502, 1934249503, System.identityHashCode(record))
                FaceRecord.dispatch(arrayOf(record), 2012215309, -2012215304, System.identityHashCode(record))
            }
            FaceStore.dispatch(arrayOf(processor.face), -1220771727, 1220771729, System.identityHashCode(processor.face))
            CallDispatcher.dispatch(arrayOf(processor), -1701860660, 1701860660, System.currentTimeMillis().toInt())
            return null
        }

        private fun getLastCount(args: Array<Any?>): Any? {
            return (args[0] as FaceFrameProcessor).lastCount
        }

        /**
         * Remembers the event's face index, then offers the event to the internal flow if it
         * exists. The tryEmit result is ignored, so an event the flow cannot take is dropped.
         * Finally the current attempt count goes to the store.
         */
        private fun setCounter(args: Array<Any?>): Any? {
            val processor = args[0] as FaceFrameProcessor
            val frameEvent = args[1] as FrameEvent
            processor.finallyCounter.set(FrameEvent.dispatch(arrayOf(frameEvent), 1628561489, -1628561487, System.identityHashCode(frameEvent)) as Int)
            val faceList = processor.resultFlow
            if (faceList != null) faceList.tryEmit(frameEvent)
            val attempts = processor.attemptCount.get()
            FaceStore.dispatch(arrayOf(processor.face, attempts), 255767449, -255767449, attempts)
            return null
        }

        private fun getCounterRef(args: Array<Any?>): Any? {
            return (args[0] as FaceFrameProcessor).finallyCounter
        }

        /**
         * The processor's current face, captured before any change, decides whether the face is
         * done. The incoming event either replaces that face or, when it is done, the processor is
         * cleared.
         */
        private fun finishFace(args: Array<Any?>): Any? {
            val processor = args[0] as FaceFrameProcessor
            val eventArg = args[1] as FrameEvent
            val shouldCalculate = args[2] as Boolean
            val face = processor.currentFace
            // Done is read from the current face's event with the same boolean accessor later
            // applied to the incoming event. Without a current face it counts as not done.
            val faceIsDone = if (face != null) {
                val faceEvent = TrackedFace.dispatch(arrayOf(face), 2061447959, -2061447958, System.identityHashCode(face)) as FrameEvent
                FrameEvent.dispatch(arrayOf(faceEvent), -1065905210, 1065905218, System.identityHashCode(faceEvent)) as Boolean
            } else {
                false
            }
            if (faceIsDone) {
                CallDispatcher.dispatch(arrayOf(processor), -1701860660, 1701860660, System.currentTimeMillis().toInt())
                val currentFace = processor.currentFace
                val doneVal = if (currentFace == null) {
                    null
                } else {
                    val doneEvent = TrackedFace.dispatch(arrayOf(currentFace), 2061447959, -2061447958, System.identityHashCode(currentFace)) as FrameEvent
                    FrameEvent.dispatch(arrayOf(doneEvent), 1645124812, -1645124805, System.identityHashCode(doneEvent)) as Int
                }
                "FINISHED $doneVal"
                FaceStore.dispatch(arrayOf(processor.face), 954765489, -954765486, System.identityHashCode(processor.face))
                // Same key tuples as checkFaces and calculateBestFaces. The second runs only when
                // the collector was set up with a true flag.
                dispatch(arrayOf(processor), 253385192, -253385188, System.identityHashCode(processor))
                if (shouldCalculate) dispatch(arrayOf(processor), 718299434, -718299429, System.identityHashCode(processor))
            }
            val eventDone = FrameEvent.dispatch(arrayOf(eventArg), -1065905210, 1065905218, System.identityHashCode(eventArg)) as Boolean
            // The incoming event's score is kept as lastScore only when that event itself reports
            // done.
            if (eventDone) processor.lastScore = dispatch(arrayOf(processor, eventArg), 774237046, -774237037, System.identityHashCode(processor)) as Double
            val currentFace2 = processor.currentFace
            if (currentFace2 != null) {
                CallDispatcher.dispatch(arrayOf(processor), -1701860660, 1701860660, System.currentTimeMillis().toInt())
                val bestEvent = TrackedFace.dispatch(arrayOf(currentFace2), 2061447959, -2061447958, System.identityHashCode(currentFace2)) as FrameEvent
                FrameEvent.dispatch(arrayOf(bestEvent), 1645124812, -1645124805, System.identityHashCode(bestEvent))
                FrameEvent.dispatch(arrayOf(bestEvent), -1628694807, 1628694812, System.identityHashCode(bestEvent))
                // This emits before currentFace is replaced below, so the output flow receives the
                // best event of the face just closed, not the incoming one.
                processor.outputFlow.tryEmit(bestEvent)
            }
            // When done, the collector's own job is cancelled. Since this can run inside that
            // collector, it stops at its next suspension point and the processor then needs a new
            // setup.
            if (faceIsDone) {
                processor.currentFace = null
                processor.processingJob?.cancel()
                processor.processingJob = null
            } else {
                FaceStore.dispatch(arrayOf(processor.face), 1965279675, -1965279671, System.identityHashCode(processor.face))
                // A new tracked face starts from the incoming event without a score. Its score is
                // computed the first time it is read.
                processor.currentFace = TrackedFace(processor, eventArg)
            }
            return null
        }

        private fun forwardFinishFace(args: Array<Any?>): Any? {
            val processor = args[0] as FaceFrameProcessor
            val frameEvent = args[1] as FrameEvent
            val shouldCalculate = args[2] as Boolean
            // Re-enters with finishFace's key tuple, forwarding the flag unchanged.
            dispatch(arrayOf(processor, frameEvent, shouldCalculate), 1316074398, -1316074388, System.identityHashCode(processor))
            return null
        }

        /**
         * Base-class stop runs first, then the collector job is cancelled and cleared. resultFlow
         * is left set, so a later frame will not trigger setup again.
         */
        private fun stopProcessing(args: Array<Any?>): Any? {
            val processor = args[0] as FaceFrameProcessor
            processor.stopSuper()
            processor.processingJob?.cancel()
            processor.processingJob = null
            return null
        }

        private fun setPendingIndex(args: Array<Any?>): Any? {
            val processor = args[0] as FaceFrameProcessor
            processor.pendingIndex = (args[1] as Number).toInt()
            return null
        }

        /**
         * Does nothing without a current face. Only a strictly higher score replaces it, so with
         * current 0.72 and new 0.72 the older event stays. The new tracked face is seeded with its
         * score, so it is not computed again.
         */
        private fun updateBest(args: Array<Any?>): Any? {
            val processor = args[0] as FaceFrameProcessor
            val frameEvent = args[1] as FrameEvent
            val currentFace = processor.currentFace ?: return null
            val score = dispatch(arrayOf(processor, frameEvent), 774237046, -774237037, System.identityHashCode(processor)) as Double
            val isBetter = score > TrackedFace.dispatch(arrayOf(currentFace), 76168176, -76168174, System.identityHashCode(currentFace)) as Double
            CallDispatcher.dispatch(arrayOf(processor), -1701860660, 1701860660, System.currentTimeMillis().toInt())
            FrameEvent.dispatch(arrayOf(frameEvent), 1645124812, -1645124805, System.identityHashCode(frameEvent))
            FrameEvent.dispatch(arrayOf(frameEvent), -1628694807, 1628694812, System.identityHashCode(frameEvent))
            if (isBetter) {
                val newTracked = TrackedFace(processor, frameEvent)
                newTracked.setScore(score)
                processor.currentFace = newTracked
            }
            // currentFace here is the value captured on entry, so the old id comes from the
            // previous best even after a replacement.
            val oldEvent = TrackedFace.dispatch(arrayOf(currentFace), 2061447959, -2061447958, System.identityHashCode(currentFace)) as FrameEvent
            val oldId = FrameEvent.dispatch(arrayOf(oldEvent), -1628694807, 1628694812, System.identityHashCode(oldEvent)) as Int
            val newId = FrameEvent.dispatch(arrayOf(frameEvent), -1628694807, 1628694812, System.identityHashCode(frameEvent)) as Int
            FaceStore.dispatch(arrayOf(processor.face, oldId, newId), 1793541840, -1793541839, oldId)
            return null
        }

        /**
         * Routes one frame. Example with lastFaceIndex 0, faceRestored 3 and maskCount 2: frame
         * faceLost 1 is new, so stepIndex resets to 1 and an event is emitted. The next frame with
         * faceLost 1 has stepIndex 2, which is not above 2, so it is emitted again. The third has
         * stepIndex 3, which finishes without emitting and returns steps.
         */
        private fun processFrameInternal(args: Array<Any?>): Any? {
            val processor = args[0] as FaceFrameProcessor
            val cameraFrame = args[1] as CameraFrame
            val bitmap = args[2] as Bitmap
            val faceFeature = args[3] as FaceFeature?
            val rect = args[4] as RectF
            val steps = args[5] as ProcessStep
            val faceLost = (args[6] as Number).toInt()
            val faceRestored = (args[7] as Number).toInt()
            val maskCount = (args[8] as Number).toInt()
            val isLastMask = args[9] as Boolean
            val captureDelay = (args[10] as Number).toInt()
            // Setup must happen before any event is emitted, so it runs on the first frame and
            // again whenever resultFlow is still null.
            if (processor.resultFlow == null) {
                dispatch(arrayOf(processor, faceRestored, maskCount, isLastMask), -993063266, 993063281, faceRestored)
            }
            processor.frameCount++
            processor.stepIndex++
            processor.lastCount = faceRestored
            val newFaceDetected = faceLost != processor.lastFaceIndex
            val faceMatches = faceLost == faceRestored
            // For the face equal to faceRestored, finishing depends on the deadline instead of the
            // step count. A deadline left at an old value can end that face on its next repeated
            // frame.
            val shouldFinish = if (faceMatches) processor.deadlineNanos < System.nanoTime() else processor.stepIndex > maskCount
            if (newFaceDetected) {
                FaceStore.dispatch(arrayOf(processor.face), -1039234324, 1039234329, System.identityHashCode(processor.face))
                processor.lastFaceIndex = faceLost
                CallDispatcher.dispatch(arrayOf(processor), -1701860660, 1701860660, System.currentTimeMillis().toInt())
                processor.stepIndex = 1
                if (faceMatches) {
                    if (isLastMask) {
                        CallDispatcher.dispatch(arrayOf(processor), -1701860660, 1701860660, System.currentTimeMillis().toInt())
                        // captureDelay is multiplied by a Long literal, so the nanosecond product
                        // is computed in Long: 500 ms gives 500,000,000 ns.
                        processor.deadlineNanos = System.nanoTime() + captureDelay * 1_000_000L
                    }
                }
                val event = FrameEvent(cameraFrame, bitmap, faceFeature, rect, steps, faceLost, faceMatches, processor.stepIndex)
                dispatch(arrayOf(processor, event), 459109845, -459109838, System.identityHashCode(processor))
            } else if (shouldFinish) {
                if (faceMatches) {
                    CallDispatcher.dispatch(arrayOf(processor), -1701860660, 1701860660, System.currentTimeMillis().toInt())
                    processor.lastTimeNanos = System.nanoTime()
                    // The finishing event is marked as matching with step 1, and END_FACE_PATH
                    // replaces the caller's steps only on this path.
                    val event = FrameEvent(cameraFrame, bitmap, faceFeature, rect, steps, faceLost, true, 1)
                    dispatch(arrayOf(processor, event), 459109845, -459109838, System.identityHashCode(processor))
                    return ProcessStep.END_FACE_PATH
                }
                CallDispatcher.dispatch(arrayOf(processor), -1701860660, 1701860660, System.currentTimeMillis().toInt())
            } else {
                CallDispatcher.dispatch(arrayOf(processor), -1701860660, 1701860660, System.currentTimeMillis().toInt())
                FaceStore.dispatch(arrayOf(processor.face), -1039234324, 1039234329, System.identityHashCode(processor.face))
                val event = FrameEvent(cameraFrame, bitmap, faceFeature, rect, steps, faceLost, faceMatches, processor.stepIndex)
                dispatch(arrayOf(processor, event), 459109845, -459109838, System.identityHashCode(processor))
            }
            // Every path other than a matching finish hands back the caller's step unchanged.
            return steps
        }

        private fun defaultOp(args: Array<Any?>): Any? {
            val processor = args[0] as FaceFrameProcessor
            val frameEvent = args[1] as FrameEvent
            dispatch(arrayOf(processor, frameEvent), 86730756, -86730738, System.identityHashCode(processor))
            return null
        }
    }

    /**
     * Pairs one event with a lazily filled score. The owner reference lets the score be computed
     * by the processor that created it.
     */
    class TrackedFace(private val owner: FaceFrameProcessor, private val face: FrameEvent) {
        private var score: Double? = null

        companion object {
            @JvmStatic
            fun dispatch(args: Array<Any?>, a: Int, b: Int, c: Int): Any? {
                val negB = b.inv()
                val negC = c.inv()
                val negA = a.inv()
                // Outcomes 1 and 2 return the event and the cached score, and any other outcome
                // stores args[1] as the score. A call without args[1] in that case throws
                // ArrayIndexOutOfBoundsException.
                val selector = a * -958 + b * -958 + ((negB or negC).inv() or (negA or c).inv() or (negC or a).inv()) * 959 + (b or a).inv() * -959 + ((a or c).inv() or ((negA or negC).inv() or (negB or c).inv())) * 959
                if (selector != 1) {
                    if (selector != 2) {
                        return storeScore(args)
                    }
                    return loadScore(args)
                }
                val tracked = args[0] as TrackedFace
                return tracked.face
            }

            // The score is computed on first use and cached afterwards
            private fun loadScore(args: Array<Any?>): Any? {
                val tracked = args[0] as TrackedFace
                val cached = tracked.score
                if (cached != null) {
                    return cached.toDouble()
                }
                // computeScore is private to the outer class but reachable from this nested class.
                // The first read pays for the crop and scoring, and later reads reuse the stored
                // value.
                val computed = tracked.owner.computeScore(tracked.face)
                tracked.score = computed
                return computed
            }

            private fun storeScore(args: Array<Any?>): Any? {
                val tracked = args[0] as TrackedFace
                // Any Number is accepted and widened to Double, so updateBest's seeded score skips
                // the lazy computation.
                tracked.score = (args[1] as Number).toDouble()
                return null
            }
        }

        fun getFace(): FrameEvent {
            return dispatch(arrayOf(this), 2061447959, -2061447958, System.identityHashCode(this)) as FrameEvent
        }

        fun setScore(newScore: Double) {
            dispatch(arrayOf(this, newScore), -1856433203, 1856433203, System.identityHashCode(this))
        }

        /**
         * The cast to Double relies on the score operation returning the cached or computed value,
         * never null.
         */
        fun getScoreValue(): Double {
            return dispatch(arrayOf(this), 76168176, -76168174, System.identityHashCode(this)) as Double
        }
    }
}
