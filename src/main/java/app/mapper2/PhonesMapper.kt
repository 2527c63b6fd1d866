/*
 * Copies the MSISDN and usage contact fields, together with their types, from the network phones
 * entity into the SDK model unchanged.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.PhonesEntity
import com.calralia.sdk.model.Phones

internal fun PhonesEntity.toPhones(): Phones = Phones(
    msisdnNumber = msisdnNumber,
    msisdnMessage = msisdnMessage,
    usageNumber = usageNumber,
    usageEmail = usageEmail,
    usageMessage = usageMessage,
    msisdnType = msisdnType,
    usageType = usageType
)
