// Runs one usage metric's builder in a raise scope of its own and answers onError's value for a raised error; the builders in SimItemUsageResolver and UsageResultFactory call it.
package sim.usage

import app.fetch.flow.ConfiguredRaiser
import arrow.core.getOrElse
import arrow.core.raise.either
import dispatch.CardsDispatcher
import result.ApiError

internal inline fun <A> safe(onError: (ApiError) -> A, block: ConfiguredRaiser.() -> A): A =
    either { ConfiguredRaiser(this, CardsDispatcher).block() }.getOrElse(onError)
