/*
 * Converts the other way, from the SDK card save request into the network request entity.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.SaveUserCardRequestEntity
import com.calralia.sdk.model.SaveCreditCardRequest

internal fun SaveCreditCardRequest.toSaveUserCardRequestEntity() = SaveUserCardRequestEntity(
    setupIntentId = setupIntentId,
    alias = alias
)
