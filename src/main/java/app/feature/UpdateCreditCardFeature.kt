/*
 * Pairs a card update request with the per-card V2 Users.Me.Cards.CardId resource.
 */
package app.feature

import com.calralia.sdk.model.UpdateCreditCardRequest
import com.calralia.sdk.resources.V2

data class UpdateCreditCardFeature(
    val request: UpdateCreditCardRequest,
    val resource: V2.Users.Me.Cards.CardId,
)
