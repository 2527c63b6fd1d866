/*
 * Copies the token and expiresAt of a Zendesk token entity into the ZendeskToken model.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.ZendeskTokenEntity
import com.calralia.sdk.model.ZendeskToken

internal fun ZendeskTokenEntity.toZendeskToken(): ZendeskToken = ZendeskToken(
    token = token,
    expiresAt = expiresAt
)
