/*
 * Copies a ReferrerEntity's code into a Referrer model, as used by the checkout mapper.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.ReferrerEntity
import com.calralia.sdk.model.Referrer

internal fun ReferrerEntity.toReferrer(): Referrer = Referrer(
    code = code
)
