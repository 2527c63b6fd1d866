/*
 * Works out how the UI obtains the SIM's phone number. A known msisdn on the item is used
 * directly; otherwise the operator's phones settings pick a method by their msisdnType text.
 */
package app.brivedex.mapper

import app.autorenewal2.BriveDexState.BriveDexUiState.PhoneNumberState as SimPhoneState
import com.calralia.sdk.model.Phones
import com.calralia.sdk.model.SimItem

internal fun SimItem.toPhoneState(): SimPhoneState {
    // Check if msisdn is available from item
    val msisdn = this.msisdn
    // A non-empty msisdn on the item wins over any operator setting.
    if (!msisdn.isNullOrEmpty()) {
        return SimPhoneState.Available(number = msisdn)
    }
    
    // Otherwise, check operator info
    val operator = this.operator
    val phones = operator.phones
    if (phones != null) {
        return phonesState(phones)
    }
    
    // Reached only when there is no msisdn and the operator has no phones settings.
    return SimPhoneState.NotAvailable
}

private fun phonesState(phones: Phones): SimPhoneState {
    // Type text must match exactly; any other or null type maps to NotAvailable.
    return when (phones.msisdnType) {
        "sms" -> {
            // A missing number or message becomes an empty string rather than failing.
            SimPhoneState.GetSMS(
                phoneNumber = phones.msisdnNumber ?: "",
                message = phones.msisdnMessage ?: ""
            )
        }
        "dial" -> {
            SimPhoneState.Dial(phoneNumber = phones.msisdnNumber ?: "")
        }
        "static" -> {
            val status = phones.msisdnNumber
            if (!status.isNullOrEmpty()) {
                SimPhoneState.NotAvailable
            } else {
                SimPhoneState.Available(number = "N/A")
            }
        }
        "not_available" -> SimPhoneState.NotAvailable
        else -> SimPhoneState.NotAvailable
    }
}
