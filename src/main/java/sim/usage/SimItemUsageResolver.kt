package sim.usage

import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import app.usage.DataBundle
import com.calralia.common.io.model.SimStatus
import com.calralia.common.io.model.UsageType
import com.calralia.sdk.model.SimItem
import com.calralia.sdk.model.SimUsageWithValidity

/**
 * Resolves [DataBundle] usage state for a [SimItem] given its [SimStatus] and [UsageType].
 *
 * SIMs that are not [SimStatus.NOT_ACTIVE] with usage type [UsageType.api] get the progress
 * variant, all others the raw-value variant. When the usage data is missing or cannot be
 * resolved, an idle bundle is returned instead.
 */
internal fun SimItem.resolveUsage(status: SimStatus?, usageType: UsageType): DataBundle =
    safe(onError = { DataBundle.DataVoiceAndSms(FetchState.Idle, FetchState.Idle, FetchState.Idle, FetchState.Idle, true) }) {
        // A missing usage raises here, so the whole call falls back to the idle bundle built in
        // onError instead of rendering partial data.
        val usageWithValidity: SimUsageWithValidity =
            usageWithValidity.nonNullOrRaise()
        // A null status counts as not NOT_ACTIVE, so it still gets the progress variant when the
        // usage type is api.
        if (status != SimStatus.NOT_ACTIVE && usageType == UsageType.api) {
            usageWithValidity.buildApiUsage(operator.planType)
        } else {
            usageWithValidity.buildUsage(operator.planType)
        }
    }
