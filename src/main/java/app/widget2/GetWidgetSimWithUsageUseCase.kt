/*
 * Loads a SIM item and its usage for a widget on the IO dispatcher, turning each raised failure
 * into one of two widget errors. A login check runs first. Then the item is fetched through the
 * deferred repository under a ConfiguredRaiser, and its id drives the usage lookup. The first
 * failure short-circuits the remaining steps.
 */
package app.widget2

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.recover
import app.calralia.gateway.GetSimUsageUseCase
import app.datasource.Deferred
import app.di2.DispatcherProvider
import app.fetch.flow.ConfiguredRaiser
import com.calralia.sdk.model.SimItem
import com.calralia.sdk.model.SimUsage
import usecase.IsUserLoggedInUseCase
import result.ApiError
import result.UnauthorizedError as ErrorState
import dispatch.CardsDispatcher
import kotlinx.coroutines.withContext

class GetWidgetSimWithUsageUseCase(
    private val dispatchers: DispatcherProvider,
    private val getWidgetSimRepository: Deferred,
    private val getSimUsageUseCase: GetSimUsageUseCase,
    private val isUserLoggedIn: IsUserLoggedInUseCase,
) : GetWidgetSimUseCase {

    override suspend fun loadSimWithUsage(simId: Int): Either<WidgetSimError, Pair<SimItem, SimUsage>> =
        withContext(dispatchers.io) {
            either {
                // Checked before any fetch, so a logged-out user triggers no repository or usage
                // call.
                if (!isUserLoggedIn.invoke()) {
                    raise(ErrorState)
                }

                val simItem = either<ApiError, SimItem> {
                    with(ConfiguredRaiser(this, CardsDispatcher)) { getWidgetSimRepository.sendTo(simId) as SimItem }
                }.bind()
                // Usage is looked up by the fetched item's id, not by the simId argument.
                val simUsage = getSimUsageUseCase.fetchPackage(simItem.id)
                    .bind()
                simItem to simUsage
            }.recover { error ->
                // A missing login keeps its own error; every other failure becomes a load failure
                if (error is ErrorState) raise(WidgetSimNotLoggedIn) else raise(WidgetSimLoadFailed)
            }
        }

}
