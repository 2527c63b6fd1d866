/*
 * Copies a stored renewal row into the SDK Renewal field by field; only the data_ column is
 * renamed, to data.
 */
package app.mapper

import app.database.RenewalDBO
import com.calralia.sdk.model.Renewal

fun RenewalDBO.toRenewal(): Renewal {
    return Renewal(
        status = status,
        validity = validity,
        price = price,
        data = data_,
        voice = voice,
        text = text,
        isUnlimited = isUnlimited,
        isUnlimitedText = isUnlimitedText,
        isUnlimitedVoice = isUnlimitedVoice,
    )
}
