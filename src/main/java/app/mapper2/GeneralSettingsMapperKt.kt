package app.mapper2

import com.calralia.sdk.internal.network.model.GeneralSettingsEntity
import com.calralia.sdk.model.GeneralSettings

/**
 * Missing amounts become empty strings; none is parsed.
 */
internal fun GeneralSettingsEntity.toGeneralSettings(): GeneralSettings = GeneralSettings(
    referralAmount = referralAmount.orEmpty(),
    zenvedexMin = zenvedexMin.orEmpty(),
    stripeMin = stripeMin.orEmpty()
)
