package com.calralia.sdk.model

import arrow.core.Either
import arrow.core.raise.either
import errors.EmptyTokenError
import errors.TokenError
import rules.TokenRules
import validation.ValidationScope

// Wraps a non-empty string as an access token; an empty string yields EmptyTokenError.
fun String.parseAccessToken(): Either<TokenError, AccessToken> = either {
    val scope = ValidationScope(this, TokenRules)
    // Only the empty string is rejected; whitespace-only input still becomes a token.
    if (isEmpty()) {
        // Raising here ends the either block, so the AccessToken below is never built.
        scope.raise(EmptyTokenError)
    }
    AccessToken(this@parseAccessToken)
}
