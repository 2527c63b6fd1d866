/*
 * Implements SimRepository as a layer of calls that either expire cached entries or fetch data,
 * all resolved through the SdkDependencies passed in. Each method builds a fresh ConfiguredRaiser
 * inside an Arrow recover block, picks a source (an endpoint or a store) and a key, and runs one
 * request. The four invalidation methods write a CacheEntry whose expiry is Instant.DISTANT_PAST
 * and drop any raised ApiError. The fetch methods map their outcome to a FetchState. Store-backed
 * fetches go through routeByState with a strategy, and endpoint fetches use sendTo. Apart from the
 * delegated dependencies and the four values read from baseComponent, nothing is kept between
 * calls.
 */
package app.sdk.delegate

import arrow.core.raise.recover
import config.BaseComponent
import app.cache.CacheEntry
import com.calralia.sdk.internal.di.SdkDependencies
import com.calralia.sdk.model.Birthday
import com.calralia.sdk.model.EmailValidationResponse
import com.calralia.sdk.model.ListFilter
import com.calralia.sdk.model.OperatorIdRequest
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.PackageIdRequest
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.RenameSimRequest
import com.calralia.sdk.model.GardaTix
import com.calralia.sdk.model.SimItem
import com.calralia.sdk.model.SimUsage
import com.calralia.sdk.resources.UserRes
import com.calralia.sdk.resources.V2
import com.calralia.sdk.resources.V4
import feature.CacheKeyFeature
import app.feature.KycBirthdayFeature
import feature.PackagesKey
import app.feature.RenameSimFeature
import app.feature.GardaTixFeature
import feature.SimLookupKey
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import kotlinx.datetime.Instant
import policy.RefreshPolicy
import result.ApiError
import result.ApiNoContent
import app.fetch.flow.ContentSource
import strategy.DefaultStrategy

/**
 * With `by deps`, every SdkDependencies member not overridden below is forwarded to deps.
 * Unqualified names such as operatorsEndpoint or simsStore resolve to inherited members, not to
 * anything declared in this class.
 */
class DependenciesDelegate(
    deps: SdkDependencies,
) : BaseComponent(), SimRepository, SdkDependencies by deps {
    /**
     * These are explicit overrides, so reads of these four properties use the values held by
     * baseComponent, not any implementation deps may supply. They are read once, when the instance
     * is built.
     */
    override val cacheConfig = baseComponent.cacheConfig
    override val onRequest = baseComponent.onRequest
    override val onResponse = baseComponent.onResponse
    override val isDebug = baseComponent.isDebug

    /**
     * Expires the cached list stored under the filtered key without fetching anything. The empty
     * handler after recover swallows any raised ApiError, so the caller gets no sign that the
     * write failed.
     */
    override suspend fun cacheOrderLookup(filter: ListFilter) {
        recover<ApiError, Unit>({
            // The raiser receives the Raise scope, so anything it raises ends the block and lands
            // in the recover handler. It also receives this delegate, which gives it access to the
            // dependencies.
            val engine = ConfiguredRaiser(this, this@DependenciesDelegate)
            val key = CacheKeyFeature.Filtered(filter)
            // The key string comes from CacheKeyFeature.Filtered, the same key that getSims builds
            // for the same filter. The type name is the qualified name of List,
            // kotlin.collections.List.
            val entry = CacheEntry(key.toString(), List::class.qualifiedName.toString())
            // Mark the cached entry as expired
            val expired = Instant.DISTANT_PAST
            // An expiry in the distant past makes the entry count as stale, so the next read
            // through a store should not serve it as fresh.
            engine.sendPair(engine.cacheConfig, entry, expired)
        }) { }
    }

    /**
     * The send to the refresh endpoint runs first, and the expiry step runs only after it. If the
     * send raises, the block stops, the cached PackagesKey entry is left untouched, and the error
     * is dropped.
     */
    override suspend fun refreshPackages() {
        recover<ApiError, Unit>({
            val engine = ConfiguredRaiser(this, this@DependenciesDelegate)
            val dependsSource: ContentSource = refreshPackagesEndpoint
            engine.send(dependsSource, PackagesKey)
            val entry = CacheEntry(PackagesKey.toString(), List::class.qualifiedName.toString())
            // Mark the cached entry as expired
            val expired = Instant.DISTANT_PAST
            // This uses the same PackagesKey that getPackages passes to packagesStore, so it
            // targets the list that method reads.
            engine.sendPair(engine.cacheConfig, entry, expired)
        }) { }
    }

    /**
     * Fetches the full SIM list and then expires paged cache keys, with the number of keys taken
     * from the SIM count.
     */
    override suspend fun refreshAllSims() {
        recover<ApiError, Unit>({
            val engine = ConfiguredRaiser(this, this@DependenciesDelegate)
            // If getSims yields a state that unwrapOrRaise does not turn into a list, it raises,
            // the loop never runs, and nothing is expired.
            val sims: List<SimItem> = engine.unwrapOrRaise(
                getSims(ListFilter.All, RefreshPolicy.Always),
            )
            val perPage = 5
            // The loop makes one key per SIM, not one per page of five. For example, 12 SIMs
            // expire the keys Paged(0, 5) through Paged(11, 5), and an empty list expires none.
            // Only getSimsPage calls made with perPage 5 build keys of this shape.
            repeat(times = (sims.size)) {
                val entry = CacheEntry(
                    CacheKeyFeature.Paged(it, perPage).toString(),
                    List::class.qualifiedName.toString(),
                )
                // Mark the cached entry as expired
                val expired = Instant.DISTANT_PAST
                engine.sendPair(engine.cacheConfig, entry, expired)
            }
        }) { }
    }

    /**
     * Builds the key with SimLookupKey(request), the same construction getCachedSimItem uses for
     * simItemStore, and records it under the qualified name of SimItem.
     */
    override suspend fun invalidateSimItem(request: PackageRequest) {
        recover<ApiError, Unit>({
            val engine = ConfiguredRaiser(this, this@DependenciesDelegate)
            val key = SimLookupKey(request)
            val entry = CacheEntry(key.toString(), SimItem::class.qualifiedName.toString())
            // Mark the cached entry as expired
            val expired = Instant.DISTANT_PAST
            engine.sendPair(engine.cacheConfig, entry, expired)
        }) { }
    }

    /**
     * Every fetch below has the same result rule. A value becomes Content, ApiNoContent becomes
     * Idle rather than an error, and any other ApiError is wrapped in Error. Nothing is thrown to
     * the caller.
     */
    override suspend fun getOperators(request: OperatorIdRequest): FetchState =
        recover<ApiError, FetchState>({
            // getOperators and findOperators differ only in their source. Both pass the request
            // itself as the key.
            val engine = ConfiguredRaiser(this, this@DependenciesDelegate)
            val source = operatorsEndpoint
            val key = request
            // The declared type on result fixes the value type sendTo returns here. The list's
            // element type is not checked.
            val result: List<*> = engine.sendTo(source, key)
            FetchState.Content(result)
        }) { error ->
            if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error)
        }

    override suspend fun findOperators(request: OperatorIdRequest): FetchState =
        recover<ApiError, FetchState>({
            val engine = ConfiguredRaiser(this, this@DependenciesDelegate)
            val source = operatorSearchEndpoint
            val key = request
            val result: List<*> = engine.sendTo(source, key)
            FetchState.Content(result)
        }) { error ->
            if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error)
        }

    /**
     * archiveSim and unarchiveSim build the same Archive key for the SIM id. Only the chosen
     * endpoint decides which action is taken.
     */
    override suspend fun archiveSim(request: PackageRequest): FetchState =
        recover<ApiError, FetchState>({
            val engine = ConfiguredRaiser(this, this@DependenciesDelegate)
            val source = archiveSimEndpoint
            val key = UserRes.Me.SimRes.SimIdRes.Archive(
                UserRes.Me.SimRes.SimIdRes(simId = request.id),
            )
            val result: EmailValidationResponse = engine.sendTo(source, key)
            FetchState.Content(result)
        }) { error ->
            if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error)
        }

    /**
     * This path uses UserRes.Me.SimRes, while getSimItem uses UserRes.Me.SimsRes with the same id.
     */
    override suspend fun getSimDetails(request: PackageRequest): FetchState =
        recover<ApiError, FetchState>({
            val engine = ConfiguredRaiser(this, this@DependenciesDelegate)
            val source = simEndpoint
            val key = UserRes.Me.SimRes.SimIdRes(simId = request.id)
            val result: EmailValidationResponse = engine.sendTo(source, key)
            FetchState.Content(result)
        }) { error ->
            if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error)
        }

    /**
     * RenameSimFeature pairs the request body with the SIM's path resource, so the endpoint
     * receives both in a single key.
     */
    override suspend fun renameSim(
        request: PackageRequest,
        renameRequest: RenameSimRequest
    ): FetchState =
        recover<ApiError, FetchState>({
            val engine = ConfiguredRaiser(this, this@DependenciesDelegate)
            val source = renameSimEndpoint
            val key = RenameSimFeature(
                renameRequest,
                UserRes.Me.SimRes.SimIdRes(simId = request.id),
            )
            val result: EmailValidationResponse = engine.sendTo(source, key)
            FetchState.Content(result)
        }) { error ->
            if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error)
        }

    /**
     * KycBirthdayFeature pairs the birthday with a V2 Birthday resource for the SIM id.
     */
    override suspend fun submitBirthday(
        request: PackageRequest,
        birthday: Birthday
    ): FetchState =
        recover<ApiError, FetchState>({
            val engine = ConfiguredRaiser(this, this@DependenciesDelegate)
            val source = birthdayEndpoint
            val key = KycBirthdayFeature(
                birthday,
                V2.Users.Me.SimsRes.SimIdRes.Birthday(
                    V2.Users.Me.SimsRes.SimIdRes(simId = request.id),
                ),
            )
            val result: EmailValidationResponse = engine.sendTo(source, key)
            FetchState.Content(result)
        }) { error ->
            if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error)
        }

    /**
     * Reads through packagesStore. StatusMappers.toUiState turns the caller's RefreshPolicy into
     * the strategy that routeByState applies to the store.
     */
    override suspend fun getPackages(policy: RefreshPolicy): FetchState =
        recover<ApiError, FetchState>({
            val engine = ConfiguredRaiser(this, this@DependenciesDelegate)
            val source = packagesStore
            val mapFeature = StatusMappers.toUiState(policy)
            val key = PackagesKey
            val result: List<*> = engine.routeByState(
                source, mapFeature, key,
            )
            FetchState.Content(result)
        }) { error ->
            if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error)
        }

    /**
     * The key carries both page and perPage, so the same page number with a different perPage is a
     * different key.
     */
    override suspend fun getSimsPage(
        page: Int,
        perPage: Int,
        policy: RefreshPolicy
    ): FetchState =
        recover<ApiError, FetchState>({
            val engine = ConfiguredRaiser(this, this@DependenciesDelegate)
            val key = CacheKeyFeature.Paged(
                page,
                perPage,
            )
            val source = pagedSimsStore
            val mapFeature = StatusMappers.toUiState(policy)
            val result: List<*> = engine.routeByState(
                source, mapFeature, key,
            )
            FetchState.Content(result)
        }) { error ->
            if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error)
        }

    /**
     * refreshAllSims calls this with ListFilter.All and RefreshPolicy.Always. The Filtered key
     * matches the one cacheOrderLookup expires for the same filter.
     */
    override suspend fun getSims(
        filter: ListFilter,
        policy: RefreshPolicy
    ): FetchState =
        recover<ApiError, FetchState>({
            val engine = ConfiguredRaiser(this, this@DependenciesDelegate)
            val source = simsStore
            val mapFeature = StatusMappers.toUiState(policy)
            val key = CacheKeyFeature.Filtered(filter)
            val result: List<*> = engine.routeByState(
                source, mapFeature, key,
            )
            FetchState.Content(result)
        }) { error ->
            if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error)
        }

    /**
     * Goes straight to simItemEndpoint with a path resource. The store-backed read of a single
     * item is getCachedSimItem.
     */
    override suspend fun getSimItem(request: PackageRequest): FetchState =
        recover<ApiError, FetchState>({
            val engine = ConfiguredRaiser(this, this@DependenciesDelegate)
            val source = simItemEndpoint
            val key = UserRes.Me.SimsRes.SimIdRes(simId = request.id)
            val result: SimItem = engine.sendTo(source, key)
            FetchState.Content(result)
        }) { error ->
            if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error)
        }

    /**
     * The topups path is built from the V4 resource tree around the SIM id.
     */
    override suspend fun getTopups(request: PackageRequest): FetchState =
        recover<ApiError, FetchState>({
            val engine = ConfiguredRaiser(this, this@DependenciesDelegate)
            val source = topupsEndpoint
            val key = V4.UsersRes.Me.SimsRes.SimIdRes.TopupsRes(
                V4.UsersRes.Me.SimsRes.SimIdRes(simId = request.id),
            )
            val result: List<*> = engine.sendTo(source, key)
            FetchState.Content(result)
        }) { error ->
            if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error)
        }

    /**
     * Reads through simItemStore under SimLookupKey(request), the key invalidateSimItem expires.
     * The policy is mapped to a strategy just as it is for the list reads.
     */
    override suspend fun getCachedSimItem(
        request: PackageRequest,
        policy: RefreshPolicy
    ): FetchState =
        recover<ApiError, FetchState>({
            val engine = ConfiguredRaiser(this, this@DependenciesDelegate)
            val source = simItemStore
            val mapFeature = StatusMappers.toUiState(policy)
            val key = SimLookupKey(request)
            val result: SimItem = engine.routeByState(
                source, mapFeature, key,
            )
            FetchState.Content(result)
        }) { error ->
            if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error)
        }

    override suspend fun getOperatorPackages(packageIdRequest: PackageIdRequest): FetchState =
        recover<ApiError, FetchState>({
            val engine = ConfiguredRaiser(this, this@DependenciesDelegate)
            val source = operatorPackagesEndpoint
            val key = V4.OperatorRes.OperatorIdRes.PackageRes(
                V4.OperatorRes.OperatorIdRes(packageIdRequest.id),
            )
            val result: List<*> = engine.sendTo(source, key)
            FetchState.Content(result)
        }) { error ->
            if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error)
        }

    /**
     * The whole request is used as the key, with no path resource built from its id.
     */
    override suspend fun getGardaTix(request: PackageRequest): FetchState =
        recover<ApiError, FetchState>({
            val engine = ConfiguredRaiser(this, this@DependenciesDelegate)
            val source = gardaTixEndpoint
            val key = request
            val result: GardaTix = engine.sendTo(source, key)
            FetchState.Content(result)
        }) { error ->
            if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error)
        }

    /**
     * GardaTixFeature carries the request together with the markdown flag, so both reach the
     * instructions endpoint.
     */
    override suspend fun getGardaTixInstructions(
        request: PackageRequest,
        instructionsAsMarkdown: Boolean
    ): FetchState =
        recover<ApiError, FetchState>({
            val engine = ConfiguredRaiser(this, this@DependenciesDelegate)
            val source = installationInstructionsEndpoint
            val key = GardaTixFeature(
                request,
                instructionsAsMarkdown,
            )
            val result: GardaTix = engine.sendTo(source, key)
            FetchState.Content(result)
        }) { error ->
            if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error)
        }

    override suspend fun updateSim(request: PackageRequest): FetchState =
        recover<ApiError, FetchState>({
            val engine = ConfiguredRaiser(this, this@DependenciesDelegate)
            val source = updateSimEndpoint
            val key = request
            val result: EmailValidationResponse = engine.sendTo(source, key)
            FetchState.Content(result)
        }) { error ->
            if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error)
        }

    /**
     * The PackageIdRequest itself is the key. The result is typed as a single Package.
     */
    override suspend fun getPackage(packageIdRequest: PackageIdRequest): FetchState =
        recover<ApiError, FetchState>({
            val engine = ConfiguredRaiser(this, this@DependenciesDelegate)
            val source = packageEndpoint
            val key = packageIdRequest
            val result: Package = engine.sendTo(source, key)
            FetchState.Content(result)
        }) { error ->
            if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error)
        }

    /**
     * Unlike the other store reads, this one takes no policy and always routes with
     * DefaultStrategy.
     */
    override suspend fun getSimUsage(request: PackageRequest): FetchState =
        recover<ApiError, FetchState>({
            val engine = ConfiguredRaiser(this, this@DependenciesDelegate)
            val source = simUsageStore
            val key = request
            val result: SimUsage = engine.routeByState(
                source, DefaultStrategy, key,
            )
            FetchState.Content(result)
        }) { error ->
            if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error)
        }

    /**
     * The Activate key nests resources from the outside in: SIM id, then packages, then the
     * package id, then activate. The package id comes from packageIdRequest, and the SIM id comes
     * from request.
     */
    override suspend fun activatePackage(
        request: PackageRequest,
        packageIdRequest: PackageIdRequest
    ): FetchState =
        recover<ApiError, FetchState>({
            val engine = ConfiguredRaiser(this, this@DependenciesDelegate)
            val source = activatePackageEndpoint
            val key = UserRes.Me.SimRes.SimIdRes.PackageRes.PackageIdRes.Activate(
                UserRes.Me.SimRes.SimIdRes.PackageRes.PackageIdRes(
                    UserRes.Me.SimRes.SimIdRes.PackageRes(
                        UserRes.Me.SimRes.SimIdRes(simId = request.id),
                    ),
                    packageIdRequest.id,
                ),
            )
            val result: EmailValidationResponse = engine.sendTo(source, key)
            FetchState.Content(result)
        }) { error ->
            if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error)
        }

    override suspend fun unarchiveSim(request: PackageRequest): FetchState =
        recover<ApiError, FetchState>({
            val engine = ConfiguredRaiser(this, this@DependenciesDelegate)
            val source = unarchiveSimEndpoint
            val key = UserRes.Me.SimRes.SimIdRes.Archive(
                UserRes.Me.SimRes.SimIdRes(simId = request.id),
            )
            val result: EmailValidationResponse = engine.sendTo(source, key)
            FetchState.Content(result)
        }) { error ->
            if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error)
        }

    /**
     * The request is passed as the key to simPackagesEndpoint, and the result is an untyped list.
     */
    override suspend fun getSimPackages(request: PackageRequest): FetchState =
        recover<ApiError, FetchState>({
            val engine = ConfiguredRaiser(this, this@DependenciesDelegate)
            val source = simPackagesEndpoint
            val key = request
            val result: List<*> = engine.sendTo(source, key)
            FetchState.Content(result)
        }) { error ->
            if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error)
        }

}
