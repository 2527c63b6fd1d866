/*
 * Converts usage-and-validity data into a DataBundle in one of two forms: a progress form that
 * pairs each metric's current value with its progress, and a raw-value form that holds only the
 * value. Each metric is built in its own safe block. A failure in one metric therefore affects
 * only that state: ApiNoContent gives Idle, and any other error gives Error. The service type
 * decides whether voice and SMS states are built, and so whether the result is DataVoiceAndSms or
 * DataOnly.
 */
package sim.usage

import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import app.usage.DataBundle
import app.usage.UsageProgress
import com.calralia.sdk.model.DataServiceType
import com.calralia.sdk.model.SimUsageWithValidity
import metrics.dataCurrentValue
import metrics.dataProgress
import metrics.smsCurrentValue
import metrics.smsProgress
import metrics.validityCurrentValue
import metrics.validityProgress
import metrics.voiceCurrentValue
import metrics.voiceProgress
import result.ApiNoContent

/**
 * Converts [SimUsageWithValidity] into a [DataBundle] built from progress states.
 *
 * Voice and SMS states are only included for voice-capable service types. Each state
 * falls back to idle on [ApiNoContent] and to an error state on any other failure.
 */
internal fun SimUsageWithValidity.buildApiUsage(serviceType: DataServiceType?): DataBundle {
    // If dataProgress() throws, only dataState becomes Error or Idle, and validity, voice and SMS
    // are still computed.
    val dataState =
        safe(onError = { err -> if (err is ApiNoContent) FetchState.Idle else FetchState.Error(err) }) {
            FetchState.Content(
                UsageProgress.ProgressState.Data(dataCurrentValue(), dataProgress()),
            )
        }

    val validityState =
        safe(onError = { err -> if (err is ApiNoContent) FetchState.Idle else FetchState.Error(err) }) {
            FetchState.Content(
                UsageProgress.ProgressState.Validity(validityCurrentValue(), validityProgress()),
            )
        }

    // Only DATA_VOICE_TEXT and DATA_VOICE count as voice-capable, so a null or any other service
    // type falls through to DataOnly.
    val isVoiceSms =
        serviceType == DataServiceType.DATA_VOICE_TEXT || serviceType == DataServiceType.DATA_VOICE

    return if (isVoiceSms) {
        // Voice and SMS are computed only inside this branch, so their metric functions are never
        // called for data-only types.
        val voiceState =
            safe(onError = { err -> if (err is ApiNoContent) FetchState.Idle else FetchState.Error(err) }) {
                FetchState.Content(
                    UsageProgress.ProgressState.Voice(voiceCurrentValue(), voiceProgress()),
                )
            }
        val smsState =
            safe(onError = { err -> if (err is ApiNoContent) FetchState.Idle else FetchState.Error(err) }) {
                FetchState.Content(
                    UsageProgress.ProgressState.SMS(smsCurrentValue(), smsProgress()),
                )
            }
        // The arguments go in the order data, voice, SMS, validity, and the final flag is false
        // here, while buildUsage passes true.
        DataBundle.DataVoiceAndSms(dataState, voiceState, smsState, validityState, false)
    } else {
        DataBundle.DataOnly(dataState, validityState, false)
    }
}

/**
 * Maps [SimUsageWithValidity] to [DataBundle] using [UsageProgress.ValueHolder]
 * (the non-progress/raw-value variant).
 */
internal fun SimUsageWithValidity.buildUsage(serviceType: DataServiceType?): DataBundle {
    val dataState =
        safe(onError = { err -> if (err is ApiNoContent) FetchState.Idle else FetchState.Error(err) }) {
            FetchState.Content(UsageProgress.ValueHolder.Data(dataCurrentValue()))
        }

    val validityState =
        safe(onError = { err -> if (err is ApiNoContent) FetchState.Idle else FetchState.Error(err) }) {
            // Validity wraps the receiver's validity property directly instead of calling
            // validityCurrentValue().
            FetchState.Content(UsageProgress.ValueHolder.Validity(validity))
        }

    val isVoiceSms =
        serviceType == DataServiceType.DATA_VOICE_TEXT || serviceType == DataServiceType.DATA_VOICE

    return if (isVoiceSms) {
        val voiceState =
            safe(onError = { err -> if (err is ApiNoContent) FetchState.Idle else FetchState.Error(err) }) {
                FetchState.Content(UsageProgress.ValueHolder.Voice(voiceCurrentValue()))
            }
        val smsState =
            safe(onError = { err -> if (err is ApiNoContent) FetchState.Idle else FetchState.Error(err) }) {
                FetchState.Content(UsageProgress.ValueHolder.SMS(smsCurrentValue()))
            }
        DataBundle.DataVoiceAndSms(dataState, voiceState, smsState, validityState, true)
    } else {
        DataBundle.DataOnly(dataState, validityState, true)
    }
}
