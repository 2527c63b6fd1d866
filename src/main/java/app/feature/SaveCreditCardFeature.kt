/*
 * Pairs a card-saving request with the V2 Users.Me.Cards resource.
 */
package app.feature

import com.calralia.sdk.model.SaveCreditCardRequest
import com.calralia.sdk.resources.V2

data class SaveCreditCardFeature(
    val request: SaveCreditCardRequest,
    val resource: V2.Users.Me.Cards,
)
