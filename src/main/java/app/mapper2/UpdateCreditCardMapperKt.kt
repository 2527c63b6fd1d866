/*
 * Copies an update-card request into the credit-card module's entity, field for field, with
 * nothing transformed.
 */
package app.mapper2

import com.calralia.creditcard.data.entities.UpdateCreditCardEntity
import com.calralia.sdk.model.UpdateCreditCardRequest

internal fun UpdateCreditCardRequest.toUpdateCreditCardEntity() = UpdateCreditCardEntity(
    name = name,
    alias = alias,
    expMonth = expMonth,
    expYear = expYear,
    lastFourDigits = lastFourDigits,
)
