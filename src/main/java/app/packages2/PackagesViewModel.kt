package app.packages2

import com.calralia.common.io.model.LocalPackagesUI
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.PackageLocal
import com.calralia.sdk.model.PackageSlug
import app.packages.PackageRepository
import freemium.FreemiumAvailabilityChecker
import sdk.eligibility.BannedUserChecker
import app.cards.CardsCallback
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.CoroutineContext

class PackagesViewModel(
    private val localPackagesUseCase: PackageRepository,
    private val isBanned: BannedUserChecker,
    private val freemiumUseCase: FreemiumAvailabilityChecker,
) {

    // Loads the packages, the banned flag and the freemium package in parallel; the freemium package is put first
    private suspend fun loadLocalPackages(context: CoroutineContext, callback: CardsCallback, query: String, slug: String): LocalPackagesUI {
        return coroutineScope {
            // awaitAll returns results in argument order, so the index casts below depend on this
            // order.
            val packages = awaitAll(
                async(context) {
                    callback.onResult(localPackagesUseCase.searchPackages(query))
                },
                async(context) {
                    isBanned.check()
                },
                async(context) {
                    freemiumUseCase.isAvailable(PackageSlug(slug), true)
                }
            )
            // Each result is cast by position; reordering the async blocks breaks these casts at
            // runtime.
            val localPackages = packages[0] as PackageLocal
            val userIsBanned = packages[1] as Boolean
            val packageFree = packages[2] as Package?
            val packagesUpdated = packageFree?.let {
                // With packages [a, b] and a freemium package f, the list becomes [f, a, b];
                // without f it is unchanged.
                localPackages.copy(packages = listOf(it) + localPackages.packages)
            } ?: localPackages
            LocalPackagesUI(
                packages = packagesUpdated,
                userIsBanned = userIsBanned
            )
        }
    }

    // Loads the country packages together with the banned flag in parallel
    private suspend fun loadCountryPackages(context: CoroutineContext, callback: CardsCallback, countryCode: String): LocalPackagesUI {
            return coroutineScope {
                // A failure in either call cancels the other and is rethrown by coroutineScope.
                val packages = awaitAll(
                    async(context) {
                        callback.onResult(localPackagesUseCase.getPackagesForCountry(countryCode))
                    },
                    async(context) {
                        isBanned.check()
                    },
                )
                // Index 0 is the country packages and index 1 the banned flag, matching the async
                // order.
                val localPackages = packages[0] as PackageLocal
                val userIsBanned = packages[1] as Boolean
                LocalPackagesUI(
                    packages = localPackages,
                    userIsBanned = userIsBanned
                )
            }
    }
}
