/*
 * Runs the opposite way from the other mappers, turning the SDK payment intent request into the
 * network entity that is sent.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.PaymentIntentRequestEntity
import com.calralia.sdk.model.PaymentIntentRequest

/**
 * Fields copy one to one except freemiumHash, which the entity names hash.
 */
internal fun PaymentIntentRequest.toPaymentIntentRequestEntity(): PaymentIntentRequestEntity = PaymentIntentRequestEntity(
    alias = alias,
    saveCard = saveCard,
    loyalty = loyalty,
    channel = channel,
    price = price,
    gatewayId = gatewayId,
    isAgreeTermsPrivacy = isAgreeTermsPrivacy,
    isOwnerEsimDevice = isOwnerEsimDevice,
    isForcefullyCreateCheckout = isForcefullyCreateCheckout,
    usedZenvedex = usedZenvedex,
    hash = freemiumHash,
    companyModeInvitationId = companyModeInvitationId
)
