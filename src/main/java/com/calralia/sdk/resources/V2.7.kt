package com.calralia.sdk.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

// Nested user resource types of V2: Users, Me, Cards, CardId and Setup.
// Each one holds its parent segment, and CardId also holds the card identifier.
@Suppress("unused")
@Serializable
class V2 {

    @Serializable
    @Resource("users")
    class Users(val parent: V2 = V2()) {
        @Serializable
        @Resource("me")
        class Me(val parent: Users = Users()) {
            @Serializable
            @Resource("cards")
            class Cards(val parent: Me = Me()) {
                /**
                 * The {cardId} placeholder must match the property name cardId, since Ktor fills
                 * path segments from properties by name; the path becomes users/me/cards/{cardId}.
                 */
                @Serializable
                @Resource("{cardId}")
                class CardId(val parent: Cards = Cards(), val cardId: Int)

                /**
                 * A literal segment, so requests go to users/me/cards/setup.
                 */
                @Serializable
                @Resource("setup")
                class Setup(val parent: Cards = Cards())
            }
        }
    }
}
