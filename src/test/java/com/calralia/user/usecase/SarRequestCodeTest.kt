/*
 * Checks how SarRequestCode.invoke turns a server result's code into an outcome: each of the three
 * known codes becomes Right, carrying the entity's message then title unchanged, while an unknown
 * or empty code becomes Left(UnsupportedResponseError).
 */
package com.calralia.user.usecase

import arrow.core.Either
import com.calralia.sdk.internal.network.model.ResultEntity
import errors.UnsupportedResponseError
import org.junit.Assert.assertEquals
import org.junit.Test

class SarRequestCodeTest {

    /**
     * The message "m" and title "t" are fixed, so every assertion shows the server's text passing
     * straight through.
     */
    private fun read(code: String) = SarRequestCode.invoke(ResultEntity(message = "m", code = code, title = "t"))

    @Test
    fun eachKnownCodeKeepsTheServersTextAndOthersAreUnsupported() {
        assertEquals(Either.Right(SarRequestCode.Success("m", "t")), read("sar.response.success"))
        assertEquals(Either.Right(SarRequestCode.Disabled("m", "t")), read("sar.response.disabled"))
        assertEquals(Either.Right(SarRequestCode.TooManyAttempts("m", "t")), read("sar.response.too_many_attempts"))
        assertEquals(Either.Left(UnsupportedResponseError), read("sar.response.unknown"))
        assertEquals(Either.Left(UnsupportedResponseError), read(""))
    }
}
