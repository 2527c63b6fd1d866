/*
 * Builds one fixed data, voice and SMS bundle for previews. Each amount is a text value produced
 * inside CardsDispatcher.launch.
 */
package com.calralia.autorenewal.presentation.v2

import dispatch.CardsDispatcher
import fetch.launch
import app.usage.DataBundle
import app.usage.UsageProgress

/**
 * Provides preview values for a data, voice and SMS plan bundle.
 */
class RenewalStatePreviewProvider {
    companion object {
        /**
         * This companion value is built once, the first time the companion is used, and that
         * single instance is shared by every reader.
         */
        val plans: DataBundle = DataBundle.DataVoiceAndSms(
            data = CardsDispatcher.launch { UsageProgress.Amount.DataValue("10 GB") },
            talkTime = CardsDispatcher.launch { UsageProgress.Amount.VoiceValue("20 min") },
            sms = CardsDispatcher.launch { UsageProgress.Amount.SmsValue("40 SMS") },
            validity = CardsDispatcher.launch { UsageProgress.Amount.ValidityValue("7 days") },
            isAlwaysUnlimited = true
        )
    }
}
