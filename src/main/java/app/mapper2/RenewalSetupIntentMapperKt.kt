/*
 * Carries the client secret of a renewal setup intent entity over into the RenewalSetupIntent
 * model.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.RenewalSetupIntentEntity
import com.calralia.sdk.model.RenewalSetupIntent

internal fun RenewalSetupIntentEntity.toRenewalSetupIntent(): RenewalSetupIntent =
    RenewalSetupIntent(
        clientSecret = clientSecret
    )
