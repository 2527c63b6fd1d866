/*
 * Copies the token, url and type of a CheckoutIntentEntity into a CheckoutIntent model unchanged.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.CheckoutIntentEntity
import com.calralia.sdk.model.CheckoutIntent

internal fun CheckoutIntentEntity.toCheckoutIntent(): CheckoutIntent = CheckoutIntent(
    token = token,
    url = url,
    type = type
)
