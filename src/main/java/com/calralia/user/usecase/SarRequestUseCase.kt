package com.calralia.user.usecase

import app.fetch.flow.ConfiguredRaiser
import arrow.core.Either
import arrow.core.raise.either
import config.BaseComponent
import result.ApiError

/** Asks the backend for a copy of the user's data (a subject access request). */
interface SarRequestUseCase {
    suspend fun execute(): Either<ApiError, SarRequestCode>
}

/** Runs [block] under [configuration]'s raiser: its value as Right, a raised error as Left. */
inline fun <E : ApiError, A> handleExceptions(configuration: BaseComponent, block: ConfiguredRaiser.() -> A): Either<ApiError, A> =
    either { ConfiguredRaiser(this, configuration).block() }
