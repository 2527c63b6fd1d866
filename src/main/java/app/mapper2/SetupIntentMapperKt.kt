/*
 * Maps a setup intent entity to SetupIntent2, carrying its id and client secret.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.SetupIntentEntity
import com.calralia.sdk.model.SetupIntent2

internal fun SetupIntentEntity.toSetupIntent() = SetupIntent2(
    setupIntentId = setupIntentId,
    clientSecret = clientSecret
)
