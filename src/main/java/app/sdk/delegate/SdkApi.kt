package app.sdk.delegate

import app.cache.RefreshPolicy
import app.fetch.flow.FetchState
import com.calralia.sdk.model.Checkout
import com.calralia.sdk.model.EmailValidationResponse
import com.calralia.sdk.model.CheckoutId
import com.calralia.sdk.model.Gateway
import com.calralia.sdk.model.GardaTix
import com.calralia.sdk.model.IdentityAuthenticationStatus
import com.calralia.sdk.model.InputType
import com.calralia.sdk.model.Organisation
import com.calralia.sdk.model.OrganisationRequest
import com.calralia.sdk.model.PackageIdRequest
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.Price
import com.calralia.sdk.model.PutPromotionRequest
import com.calralia.sdk.model.Referral
import com.calralia.sdk.model.RenameSimRequest
import com.calralia.sdk.model.SimItem
import com.calralia.sdk.model.User
import com.calralia.sdk.model.UserSettingsParams

/**
 * The backend calls as the app's graph provides them: every call of [CalraliaApi], and the ones
 * that only the settings, identity, SIM and profile screens make.
 */
interface SdkApi : CalraliaApi {
    /** Drops what the calls keep between them, before the endpoint changes. */
    suspend fun prepare()
    fun getRefreshing(): Boolean
    /** Whether the backend answers its health check. */
    suspend fun isHealthy(): Boolean
    suspend fun fetchUser(refreshPolicy: RefreshPolicy): FetchState<User>
    /** The backend's check of an app version (status 1 current, 0 an optional update, else a forced one). */
    suspend fun fetchSetting(key: String): FetchState<com.calralia.sdk.model.Version>
    suspend fun getIdentityStatus(refreshPolicy: RefreshPolicy): FetchState<IdentityAuthenticationStatus>
    suspend fun getIdentityStatusById(token: String, refreshPolicy: RefreshPolicy): FetchState<IdentityAuthenticationStatus>
    /** The support chat's sign-in token of the signed-in account (GetZendeskTokenUseCaseImpl asks it). */
    suspend fun getZendeskToken(refreshPolicy: RefreshPolicy): FetchState<com.calralia.sdk.model.ZendeskToken>
    /** The account's identity checks, the default one and each package's. */
    suspend fun fetchEsims(): FetchState<List<IdentityAuthenticationStatus>>
    suspend fun submitOrganisation(request: OrganisationRequest): FetchState<Organisation>
    suspend fun joinOrganisation(request: OrganisationRequest): FetchState<Organisation>
    suspend fun fetchOrderById(orderId: String): FetchState<EmailValidationResponse>
    suspend fun fetchOrderByPair(orderId: String, pin: String): FetchState<EmailValidationResponse>
    suspend fun getAppliableAirmoneys(checkoutId: CheckoutId): FetchState<List<Price>>
    suspend fun getPaymentGateways(): FetchState<List<Gateway>>
    suspend fun putPromotion(checkoutId: CheckoutId, request: PutPromotionRequest): FetchState<Checkout>
    suspend fun activatePackage(packageRequest: PackageRequest, packageIdRequest: PackageIdRequest): FetchState<SimItem>
    suspend fun renameSim(simId: PackageRequest, request: RenameSimRequest): FetchState<SimItem>
    suspend fun archiveSim(request: PackageRequest): FetchState<EmailValidationResponse>
    suspend fun unarchiveSim(request: PackageRequest): FetchState<EmailValidationResponse>
    suspend fun updateSimBirthday(simId: PackageRequest, birthday: InputType): FetchState<EmailValidationResponse>
    suspend fun getGardaTixInstructions(request: PackageRequest, instructionsAsMarkdown: Boolean): FetchState<GardaTix>
    suspend fun refreshSim(simId: PackageRequest)
    suspend fun refreshOrders()
    suspend fun changeEmail(): FetchState<Unit>
    suspend fun verifyEmailPin(pin: String): FetchState<Unit>
    suspend fun verifyEmailPin(email: String, pin: String): FetchState<Unit>
    suspend fun changePassword(email: String, password: String): FetchState<Unit>
    suspend fun getShareCode(): FetchState<Referral>
    suspend fun getUserSettings(): FetchState<UserSettingsParams>
}
