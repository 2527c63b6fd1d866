/*
 * Implements the user repository by sending requests through the SDK's dispatchers and turning
 * each outcome into a FetchState or a Boolean. Every operation runs inside Arrow's fold with an
 * SdkRaise context, so any ApiError raised by a send, a bind or an explicit raise stops the block
 * and goes to recover. In the FetchState methods, Cancellation becomes Idle and any other error
 * becomes Failure. Several of the operations that change the user then call syncUserProfile, which
 * sends a cache entry keyed by locale and the User class name.
 */
package app.sdk.delegate

import arrow.core.raise.fold
import config.BaseComponent
import app.cache.CacheEntry
import com.calralia.sdk.internal.di.SdkDependencies
import com.calralia.sdk.internal.features.RegisterDeviceFeature
import com.calralia.sdk.model.DeleteUserAccountRequest
import com.calralia.sdk.model.EmailValidationResponse
import com.calralia.sdk.model.PasswordUpdateRequest
import com.calralia.user.usecase.SarRequestCode
import com.calralia.sdk.model.TokenValidation
import com.calralia.sdk.model.User
import com.calralia.sdk.model.UserNameUpdate
import device.currentPlatform
import app.feature.ZenveDexRequest
import app.feature.DeleteReasonsRequest
import app.feature.LocaleBuilder
import app.feature.LocaleProvider
import app.feature.SarExportRequest
import app.feature.UpdateEmailFeature
import app.fetch.flow.FetchState
import fetch.SdkRaise
import kotlinx.datetime.Instant
import locale.localeKey
import policy.RefreshPolicy
import result.ApiError
import result.Cancellation
import result.InvalidSession
import result.MessageContent
import result.MessageResult
import result.Unknown
import result.Unregistered

/**
 * Members of SdkDependencies that are not overridden here are forwarded to deps.
 */
class DelegatingSdkDependencies3(
    deps: SdkDependencies,
) : BaseComponent(), UserRepository, SdkDependencies by deps {

    /**
     * These four properties are read from component rather than from deps, so they replace the
     * delegated values.
     */
    override val cacheStore = component.cacheStore
    override val primaryHandler = component.primaryHandler
    override val secondaryHandler = component.secondaryHandler
    override val enabledFlag = component.enabledFlag

    /**
     * Returns false if validFeature fails, or if the fallback's token parse or send fails, and
     * returns true otherwise. The inner fold catches only the first attempt's errors, including
     * the InvalidSession raised on a token mismatch.
     */
    override suspend fun registerDeviceFeature(packageId: String, accessToken: String): Boolean {
        val registered = fold(
            block = {
                with(SdkRaise(this, this@DelegatingSdkDependencies3)) {
                    val feature = RegisterDeviceFeature.validFeature(
                        packageId,
                        currentPlatform().lowercase(),
                    ).bind()
                    // A failed lookup or a token mismatch falls back to sending the given access token.
                    fold(
                        block = {
                            with(SdkRaise(this, this@with)) {
                                // The dispatcher's reply carries a token that must equal
                                // accessToken. When it differs, InvalidSession sends control to
                                // the inner recover.
                                val token = sendTo(deviceDispatcher, feature)
                                if (token.token != accessToken) {
                                    raise(InvalidSession)
                                }
                            }
                        },
                        recover = { _: ApiError ->
                            sendPairVia(
                                eventDispatcher,
                                feature,
                                TokenValidation.parseAccessToken(accessToken).bind(),
                            )
                        },
                        transform = { },
                    )
                }
            },
            recover = { _: ApiError -> false },
            transform = { true },
        )
        // Runs after fold returns, so the profile is synced whether registration succeeded or not.
        syncUserProfile()
        return registered
    }

    /**
     * The profile is synced only after the send succeeds. syncUserProfile swallows its own errors,
     * so it cannot turn a successful update into a Failure.
     */
    override suspend fun updateUserName(request: UserNameUpdate): FetchState =
        fold(
            block = {
                with(SdkRaise(this, this@DelegatingSdkDependencies3)) {
                    sendTo(userNameDispatcher, request)
                    syncUserProfile()
                    FetchState.Content(Unit)
                }
            },
            recover = { error: ApiError -> if (error is Cancellation) FetchState.Idle else FetchState.Failure(error) },
            transform = { it },
        )

    /**
     * Errors are discarded and nothing is returned, so callers can invoke this after any update
     * without changing their own result.
     */
    override suspend fun syncUserProfile() {
        fold(
            block = {
                with(SdkRaise(this, this@DelegatingSdkDependencies3)) {
                    // The cache key pairs the current locale string with the class simple name
                    // "User".
                    val entry = CacheEntry(
                        LocaleBuilder(environment().localeKey()).toString(),
                        User::class.simpleName.toString(),
                    )
                    // Instant.DISTANT_PAST is passed as the instant that goes with the entry.
                    sendPair(cacheStore, entry, Instant.DISTANT_PAST)
                }
            },
            recover = { _: ApiError -> },
            transform = { },
        )
    }

    /**
     * The password request goes to billingDispatcher. Its response becomes the Content value, and
     * the profile is synced only after the send succeeds.
     */
    override suspend fun updateUserPassword(request: PasswordUpdateRequest): FetchState =
        fold(
            block = {
                with(SdkRaise(this, this@DelegatingSdkDependencies3)) {
                    val command = request
                    val response = sendTo(billingDispatcher, command)
                    syncUserProfile()
                    FetchState.Content(response)
                }
            },
            recover = { error: ApiError -> if (error is Cancellation) FetchState.Idle else FetchState.Failure(error) },
            transform = { it },
        )

    /**
     * Unlike the update operations, no profile sync follows a deletion.
     */
    override suspend fun deleteUserAccount(request: DeleteUserAccountRequest): FetchState =
        fold(
            block = {
                with(SdkRaise(this, this@DelegatingSdkDependencies3)) {
                    val response = sendTo(accountDispatcher, request)
                    FetchState.Content(response)
                }
            },
            recover = { error: ApiError -> if (error is Cancellation) FetchState.Idle else FetchState.Failure(error) },
            transform = { it },
        )

    /**
     * Always sends the fixed ZenveDexRequest object and wraps the reply without touching the
     * cache.
     */
    override suspend fun listProducts(): FetchState =
        fold(
            block = {
                with(SdkRaise(this, this@DelegatingSdkDependencies3)) {
                    val fresh = sendTo(listingDispatcher, ZenveDexRequest)
                    FetchState.Content(fresh)
                }
            },
            recover = { error: ApiError -> if (error is Cancellation) FetchState.Idle else FetchState.Failure(error) },
            transform = { it },
        )

    /**
     * Sends the fixed DeleteReasonsRequest object through orderPlanDispatcher and wraps the reply
     * as Content.
     */
    override suspend fun listOrders(): FetchState =
        fold(
            block = {
                with(SdkRaise(this, this@DelegatingSdkDependencies3)) {
                    val fresh = sendTo(orderPlanDispatcher, DeleteReasonsRequest)
                    FetchState.Content(fresh)
                }
            },
            recover = { error: ApiError -> if (error is Cancellation) FetchState.Idle else FetchState.Failure(error) },
            transform = { it },
        )

    /**
     * The registration check comes first. isDeviceRegistered returns false on any error instead of
     * raising, so both an unregistered device and a failed lookup end as Failure(Unregistered) and
     * skip the read.
     */
    override suspend fun loadAccountDetails(mode: RefreshPolicy): FetchState =
        fold(
            block = {
                with(SdkRaise(this, this@DelegatingSdkDependencies3)) {
                    val registered = isDeviceRegistered()
                    if (!registered) {
                        raise(Unregistered)
                    }
                    // The read request is derived from the refresh mode and sent with a
                    // LocaleBuilder for the current locale.
                    val fresh = read(
                        stateDispatcher,
                        mode.toUserRequest(),
                        LocaleBuilder(environment().localeKey()),
                    )
                    FetchState.Content(fresh)
                }
            },
            recover = { error: ApiError -> if (error is Cancellation) FetchState.Idle else FetchState.Failure(error) },
            transform = { it },
        )

    /**
     * The reply is ignored. The result is true only when the send completes, and any ApiError,
     * including Cancellation, yields false.
     */
    override suspend fun isDeviceRegistered(): Boolean =
        fold(
            block = {
                with(SdkRaise(this, this@DelegatingSdkDependencies3)) {
                    sendTo(registrationDispatcher, LocaleProvider(environment().localeKey()))
                }
            },
            recover = { _: ApiError -> false },
            transform = { true },
        )

    /**
     * A code is obtained either from the raw reply or from the message inside a MessageResult
     * error. Errors the inner fold cannot turn into a code reach the outer recover and become Idle
     * or Failure.
     */
    override suspend fun requestSarCode(): FetchState =
        fold(
            block = {
                with(SdkRaise(this, this@DelegatingSdkDependencies3)) {
                    val response = fold(
                        block = {
                            with(SdkRaise(this, this@with)) {
                                val raw = sendTo(sarDispatcher, SarExportRequest)
                                // If this conversion raises, that error also goes to the inner
                                // recover.
                                SarRequestCode.invoke(raw).bind()
                            }
                        },
                        // An error carrying message data still yields a code; any other error is raised again.
                        recover = { failure: ApiError ->
                            when (failure) {
                                is MessageResult -> when (val msg = failure.message) {
                                    is MessageContent.MessageData -> SarRequestCode.invoke(
                                        EmailValidationResponse(msg.code, msg.description),
                                    ).bind()

                                    // A MessageResult without a message raises Unknown.INSTANCE,
                                    // which the outer recover turns into Failure.
                                    null -> raise(Unknown.INSTANCE)
                                }

                                else -> raise(failure)
                            }
                        },
                        transform = { it },
                    )
                    // Reached only when a code was produced, either directly or from an error's
                    // message data.
                    FetchState.Content(response)
                }
            },
            recover = { error: ApiError -> if (error is Cancellation) FetchState.Idle else FetchState.Failure(error) },
            transform = { it },
        )

    /**
     * Sends an UpdateEmailFeature built from email and password, then syncs the profile. A failed
     * send skips the sync.
     */
    override suspend fun loadCatalog(email: String, password: String): FetchState =
        fold(
            block = {
                with(SdkRaise(this, this@DelegatingSdkDependencies3)) {
                    val response = sendTo(featureDispatcher, UpdateEmailFeature(email, password))
                    syncUserProfile()
                    FetchState.Content(response)
                }
            },
            recover = { error: ApiError -> if (error is Cancellation) FetchState.Idle else FetchState.Failure(error) },
            transform = { it },
        )
}
