/*
 * Gathers SDK performance, stream and device telemetry into one JSON report per event kind. The
 * provider holder hands out listener objects, and each one is built with a reference to this
 * reporter. The probe list reads its values from the registry returned by getMetricsSource. When
 * an event is dispatched, generic probes are notified first. Then, on the first occurrence of that
 * event kind only, every probe that applies to it writes into a fresh JSONObject, which is then
 * stamped with the event name and the current time.
 */
package com.jallelor.sdk.metrics

import android.content.Context
import com.jallelor.sdk.events.EventCollector
import com.jallelor.sdk.providers.AnalysisListener
import com.jallelor.sdk.providers.CameraListener
import com.jallelor.sdk.providers.EncoderListener
import com.jallelor.sdk.providers.FaceDetectorListener
import com.jallelor.sdk.providers.FrameSink
import com.jallelor.sdk.providers.PreviewCallback
import com.jallelor.sdk.metrics.ProviderHolder
import com.jallelor.sdk.providers.StreamListener
import com.jallelor.sdk.stats.MetricsRegistry
import com.jallelor.sdk.telemetry.AppInfo
import com.jallelor.sdk.telemetry.BooleanProbe
import com.jallelor.sdk.telemetry.DeviceInfo
import com.jallelor.sdk.telemetry.FloatProbe
import com.jallelor.sdk.telemetry.GenericProbe
import com.jallelor.sdk.telemetry.LowRamInfo
import com.jallelor.sdk.telemetry.Probe
import com.jallelor.sdk.telemetry.StatProbe
import com.jallelor.sdk.telemetry.TimestampProbe
import com.jallelor.sdk.utils.Clock
import kotlinx.coroutines.flow.g_2
import org.json.JSONObject

class MetricsReporter(context: Context) : MetricsSource {

    /**
     * Must stay declared before eventCollector. The probe list calls getMetricsSource() while the
     * reporter is being constructed, so declaring this field later would hand those probes a
     * registry that is still null.
     */
    private val metricsSource : MetricsRegistry = MetricsSourceImpl()
    /**
     * Each listener is created once, when the reporter is constructed, and receives this reporter;
     * every getter returns that same instance on each call.
     */
    private val providerHolder : ProviderHolder = object  : ProviderHolder{
        private val previewCallback = PreviewCallbackImpl(this@MetricsReporter)
        private val faceDetectorListener = FaceDetectorListenerImpl(this@MetricsReporter)
        private val streamListener = StreamListenerImpl(this@MetricsReporter)
        private val cameraListener = CameraListenerImpl(this@MetricsReporter)
        private val analysisListener = AnalysisListenerImpl(this@MetricsReporter)
        private val encoderListener = EncoderListenerImpl(this@MetricsReporter)
        private val frameSink = FrameSinkImpl(this@MetricsReporter)

        override fun getFrameSink(): FrameSink {
            return frameSink
        }

        override fun getPreviewCallback(): PreviewCallback {
            return previewCallback
        }

        override fun getEncoderListener(): EncoderListener {
            return encoderListener
        }

        override fun getFaceDetectorListener(): FaceDetectorListener {
            return faceDetectorListener
        }

        override fun getStreamListener(): StreamListener {
            return streamListener
        }

        override fun getCameraListener(): CameraListener {
            return cameraListener
        }

        override fun getAnalysisListener(): AnalysisListener {
            return analysisListener
        }

    }

    private val eventCollector: EventCollector<JSONObject> = object : EventCollector<JSONObject> {
        // Built once at construction from the registry's metric holders. List order is the order
        // in which probes write into the JSON, so a later probe writing the same key as an earlier
        // one replaces its value.
        private val probes: List<Probe> = listOf(
            StatProbe("fps", g_2.d(getMetricsSource().frameMetrics.frameTimes),
                StatProbe.Aggregation.Average, StatProbe.MeasureUnit.FPS),
            StatProbe("total_frame_count", g_2.d(getMetricsSource().frameMetrics.frameTimes),
                StatProbe.Aggregation.Count, StatProbe.MeasureUnit.FPS),
            StatProbe("frame_mean_encode_time", g_2.d(getMetricsSource().encoderMetrics.encodeTimes),
                StatProbe.Aggregation.Average, StatProbe.MeasureUnit.MILLISECONDS),
            BooleanProbe("encoder_initialized", getMetricsSource().encoderMetrics.encoderInitialized),
            StatProbe("fd_mean_detect_time", g_2.d(getMetricsSource().faceDetectorMetrics.detectTimes),
                StatProbe.Aggregation.Average, StatProbe.MeasureUnit.MILLISECONDS),
            BooleanProbe("fd_initialized", getMetricsSource().faceDetectorMetrics.detectorInitialized),
            TimestampProbe("fd_timestamp", getMetricsSource().faceDetectorMetrics.timestamp),
            TimestampProbe("video_stream_ready_timestamp", getMetricsSource().streamMetrics.readyTimestamp),
            GenericProbe("authentication_capture_time", getMetricsSource().streamMetrics.captureTime),
            GenericProbe("face_align_to_stream_time", getMetricsSource().streamMetrics.faceAlignToStreamTime,
                endEvent = ProbeKind.Streaming),
            FloatProbe("fd_success_rate", getMetricsSource().faceDetectorMetrics.successRate),
            PreviewSizesProbe(getMetricsSource().cameraMetrics.supportedSizes, setOf(ProbeKind.Connected)),
            CameraSettingsProbe(getMetricsSource().cameraMetrics.settings, setOf(ProbeKind.Connected)),
            FrameResultProbe(getMetricsSource().frameResultMetrics.frameResult),
            StreamedProbe(setOf(ProbeKind.Streamed)),
            StreamResultProbe(getMetricsSource().streamResultMetrics.streamResult, setOf(ProbeKind.Streamed)),
            ConnectedProbe(setOf(ProbeKind.Connected)),
            LowRamInfo(context),
            DeviceInfo(context),
            AppInfo(context)
        )

        // Only GenericProbe instances receive event notifications; all other probes just write
        // their values when a report is collected.
        override fun onEvent(eventType: ProbeKind) {
            for (probe in probes) {
                if (probe is GenericProbe) {
                    probe.onEvent(eventType)
                }
            }
        }

        override fun collect(eventType: ProbeKind): JSONObject {
            return buildProbesJson(eventType)
        }

        // Only the probes that apply to this event type write their values.
        private fun buildProbesJson(eventType: ProbeKind): JSONObject {
            val json = JSONObject()
            // The filter runs on each call, so a probe that does not apply to eventType adds no
            // key at all, rather than a null entry.
            probes.filter { it.appliesTo(eventType) }.forEach { it.writeTo(json) }
            return json
        }
    }

    /**
     * Holds the event kinds already reported. It is never cleared, so each kind yields at most one
     * report for the lifetime of this reporter instance.
     */
    private val seenEvents = HashSet<ProbeKind>()

    private fun buildEventJson(eventType: ProbeKind): JSONObject {
        val json = eventCollector.collect(eventType)
        // Runs after the probes have written, so these two keys overwrite any probe value stored
        // under the same name.
        putTimestamp(json, eventType)
        return json
    }

    // Adds the event type and the current time to the report.
    private fun putTimestamp(json: JSONObject, eventType: ProbeKind) {
        // For example, ProbeKind.Streamed is written as "streamed".
        val eventTypeStr = eventType.name.lowercase()
        json.put("event_type", eventTypeStr)
        json.put("timestamp", Clock.now())
    }

    // Each event type is reported only once; later occurrences yield null.
    private fun getEventJson(eventType: ProbeKind): JSONObject? {
        // Called before the duplicate check so generic probes observe every occurrence, including
        // repeats. For example, dispatching Connected twice returns a JSON object and then null,
        // while generic probes are notified both times.
        eventCollector.onEvent(eventType)
        if (seenEvents.contains(eventType)) {
            return null
        }
        seenEvents.add(eventType)
        return buildEventJson(eventType)
    }

    /**
     * Returns the JSONObject from getEventJson, or null for an event kind already reported; the
     * interface types the result as Any?.
     */
    override fun dispatchEvent(eventType: ProbeKind): Any? {
        return getEventJson(eventType)
    }

    /**
     * Always the same holder instance, so callers share the listeners created when the reporter
     * was constructed.
     */
    override fun getProviderHolder(): ProviderHolder {
        return providerHolder
    }

    override fun getMetricsSource(): MetricsRegistry {
        return metricsSource
    }

}
