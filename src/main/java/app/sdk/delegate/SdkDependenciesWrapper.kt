/*
 * Adapts injected SdkDependencies into a CardApi: members not overridden are delegated to deps,
 * and four configuration values are copied from baseComponent(). Each of the five card operations
 * builds a RequestScope from the Raise context and this wrapper, then sends a V2 users/me/cards
 * resource to its own endpoint. The outcome is folded into a FetchState.
 */
package app.sdk.delegate

import arrow.core.raise.fold
import com.calralia.sdk.internal.di.SdkDependencies
import com.calralia.sdk.model.CardReference
import com.calralia.sdk.model.SaveCreditCardRequest
import com.calralia.sdk.model.UpdateCreditCardRequest
import com.calralia.sdk.resources.V2
import config.BaseComponent
import app.expiry.CacheConfig
import app.fetch.flow.FetchState
import fetch.RequestScope
import app.feature.SaveCreditCardFeature
import app.feature.UpdateCreditCardFeature
import result.ApiError
import result.ApiNoContent

class SdkDependenciesWrapper(
    deps: SdkDependencies
) : BaseComponent(), CardApi, SdkDependencies by deps {
    // Taken once from the wrapped base component when this wrapper is created.
    override val configA: CacheConfig = baseComponent().configA

    /**
     * Like configA, this is read once at construction, so it keeps whatever baseComponent()
     * returned at that moment.
     */
    override val settingsFunction = baseComponent().settingsFunction

    override val otherSettingsFunction = baseComponent().otherSettingsFunction

    override val featureFlag: Boolean = baseComponent().featureFlag

    // Each request runs in a Raise scope: a value becomes Success, a no-content error becomes NoContent,
    // any other error becomes Failure.
    override suspend fun getUserCards(useCardId: Boolean): FetchState = fold(
        {
            // Passing the fold block's receiver lets an ApiError raised inside sendTo skip
            // straight to the error lambda, without reaching the Success branch.
            RequestScope(this, this@SdkDependenciesWrapper).sendTo(
                source = cardsSource(),
                selector = StatusMappers.fromFlag(useCardId),
                resourceBundle = V2.Users.Me.Cards(),
            )
        },
        { error: ApiError -> if (error is ApiNoContent) FetchState.NoContent else FetchState.Failure(error) },
        { FetchState.Success(it) },
    )

    override suspend fun deleteCard(cardId: CardReference): FetchState = fold(
        {
            RequestScope(this, this@SdkDependenciesWrapper)
                .send(deleteCardEndpoint(), V2.Users.Me.Cards.CardId(id = cardId.id))
            // The send result is dropped, so a successful delete yields Success(Unit), while an
            // ApiNoContent error yields NoContent.
            Unit
        },
        { error: ApiError -> if (error is ApiNoContent) FetchState.NoContent else FetchState.Failure(error) },
        { FetchState.Success(it) },
    )

    override suspend fun setupCard(): FetchState = fold(
        {
            RequestScope(this, this@SdkDependenciesWrapper).send(cardSetupEndpoint(), V2.Users.Me.Cards.Setup())
        },
        { error: ApiError -> if (error is ApiNoContent) FetchState.NoContent else FetchState.Failure(error) },
        { FetchState.Success(it) },
    )

    override suspend fun saveCard(card: SaveCreditCardRequest): FetchState = fold(
        {
            // The request body travels inside SaveCreditCardFeature together with the cards
            // collection resource, not a single card's resource.
            RequestScope(this, this@SdkDependenciesWrapper)
                .send(saveCardEndpoint(), SaveCreditCardFeature(card, V2.Users.Me.Cards()))
        },
        { error: ApiError -> if (error is ApiNoContent) FetchState.NoContent else FetchState.Failure(error) },
        { FetchState.Success(it) },
    )

    override suspend fun updateCard(card: UpdateCreditCardRequest, cardId: CardReference): FetchState =
        fold(
            {
                // Unlike saveCard, the target is one card, addressed by cardId.id.
                RequestScope(this, this@SdkDependenciesWrapper).send(
                    updateCardEndpoint(),
                    UpdateCreditCardFeature(card, V2.Users.Me.Cards.CardId(id = cardId.id))
                )
            },
            { error: ApiError -> if (error is ApiNoContent) FetchState.NoContent else FetchState.Failure(error) },
            { FetchState.Success(it) },
        )
}
