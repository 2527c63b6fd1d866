package app.banners

import app.fetch.flow.FetchState
import app.sdk.delegate.SdkApi
import com.calralia.sdk.model.OrganisationStatus
import freemium.FreemiumAvailability
import storage.AuthStorage

/**
 * Pending organisation invitations first (one banner each), then free eSIMs when freemium is
 * available, then the referral invitation; the invitations and the referral banner only for a
 * signed-in user. A failed invitations request shows none of them.
 */
class ShowInfoBannerUseCaseImpl(
    private val calraliaSDK: SdkApi,
    private val authStorage: AuthStorage,
    private val freemiumAvailability: FreemiumAvailability,
) : ShowInfoBannerUseCase {
    override suspend fun invoke(): List<InfoBanner> = buildList {
        val loggedIn = authStorage.isLoggedIn
        if (loggedIn) {
            val pending = calraliaSDK.fetchOrganisations(OrganisationStatus.PENDING)
            if (pending is FetchState.Content) {
                pending.value.forEach { add(InfoBanner.PendingOrganisation(it.name.orEmpty())) }
            }
        }
        if (freemiumAvailability.isFreemiumAvailable()) add(InfoBanner.Freemium)
        if (loggedIn) add(InfoBanner.Referrer)
    }
}
