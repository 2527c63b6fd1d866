/*
 * Wraps the page in a PackageRequest and returns the top-up use case's Either unchanged.
 */
package com.calralia.mysim.presentation

import arrow.core.Either
import com.calralia.sdk.model.PackageRequest

suspend fun CountriesState.fetchEitherAsync(page: Int): Either<ProblemInfo, TopUp> =
    getTopUpPackagesUseCase.execute(PackageRequest(page))
