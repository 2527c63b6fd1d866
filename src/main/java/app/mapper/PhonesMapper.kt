/*
 * Copies a stored PhonesRecord into the SDK Phones field by field, with no renaming or conversion.
 */
package app.mapper

import app.database.PhonesRecord
import com.calralia.sdk.model.Phones

fun PhonesRecord.toPhones(): Phones {
    return Phones(
        msisdnNumber = msisdnNumber,
        msisdnMessage = msisdnMessage,
        usageNumber = usageNumber,
        usageEmail = usageEmail,
        usageMessage = usageMessage,
        msisdnType = msisdnType,
        usageType = usageType,
    )
}
