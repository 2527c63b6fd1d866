/*
 * Chooses how the user checks the remaining plan for a SIM: dialling a number, sending a preset
 * SMS, opening support, or doing nothing.
 */
package app.brivedex.mapper

import com.calralia.common.io.model.UsageType
import com.calralia.sdk.model.SimItem
import app.autorenewal2.BriveDexState.BriveDexUiState.RemainingPlanRequest

// Missing phone data falls back to no action
fun SimItem.toContactAction(usageType: UsageType): RemainingPlanRequest = when (usageType) {
    // A missing phones entry or usage number gives null, which the elvis turns into None.
    UsageType.dial -> operator.phones?.usageNumber?.let { RemainingPlanRequest.Dial(it) }
    UsageType.sms -> {
        val usageMessage = operator.phones?.usageMessage
        val usageNumber = operator.phones?.usageNumber
        // The SMS request needs both the number and the message text.
        if (usageMessage != null && usageNumber != null) {
            RemainingPlanRequest.Sms(usageNumber, usageMessage)
        } else {
            null
        }
    }

    UsageType.customer_support -> RemainingPlanRequest.Support
    // These usage types have no contact action.
    UsageType.api,
    UsageType.unknown,
    -> RemainingPlanRequest.None
} ?: RemainingPlanRequest.None
