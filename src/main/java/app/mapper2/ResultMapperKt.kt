/*
 * Maps a result entity's message and code into an EmailValidationResponse.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.ResultEntity
import com.calralia.sdk.model.EmailValidationResponse

internal fun ResultEntity.toResult() = EmailValidationResponse(
    message = message,
    code = code,
)
