/*
 * Builds a checker that returns true only when the SDK reports the country code "AE". It runs the
 * lookup through ConfiguredRaiser with CardsDispatcher inside an Arrow either block.
 */
package sdk.eligibility

import dispatch.CardsDispatcher
import app.fetch.flow.ConfiguredRaiser
import app.sdk.delegate.CalraliaApi
import arrow.core.getOrElse
import arrow.core.raise.either
import com.calralia.sdk.model.Currency
import result.ApiError

fun createEligibilityChecker(calraliaSDK: CalraliaApi): BannedUserChecker {
    return object : BannedUserChecker {
        override suspend fun invoke(): Boolean {
            return either<ApiError, Currency.Code> {
                // An error raised here ends the block early with an ApiError on the left side.
                ConfiguredRaiser(this, CardsDispatcher).bind(calraliaSDK.getCountryCode())
            }
                .map { code -> code.code == "AE" }
                // Any failure to fetch the country code counts as false.
                .getOrElse { false }
        }
    }
}
