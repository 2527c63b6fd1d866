package app.sdk.delegate

import config.BaseComponent
import app.expiry.CacheConfig
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import app.resource.ProfileRes
import arrow.core.raise.fold
import com.calralia.sdk.internal.di.SdkDependencies
import com.calralia.sdk.model.Voucher
import com.calralia.sdk.model.VoucherParams
import com.calralia.sdk.resources.V4
import result.ApiError
import result.ApiNoContent

/**
 * `SdkDependencies` that forwards every member to [deps], except the settings,
 * which are read once from the base component of [deps].
 */
internal class SdkDependenciesDelegate(
    deps: SdkDependencies
) : BaseComponent(),
    ProfileApi,
    SdkDependencies by deps {

    /**
     * Read once at construction, so later changes to the settings of the base component of deps
     * are not seen here. These four values override the ones delegated to deps.
     */
    override val storage: CacheConfig = deps.baseComponent().storage

    override val errorHandler: Function1<*, *> = deps.baseComponent().errorHandler

    override val retryHandler: Function1<*, *> = deps.baseComponent().retryHandler

    override val isDebugMode: Boolean = deps.baseComponent().isDebugMode

    /**
     * Raised ApiError values become Error, or Idle for ApiNoContent. Thrown exceptions are not
     * caught here and reach the caller.
     */
    override suspend fun fetchProfile(): FetchState<Voucher> =
        fold<ApiError, Voucher, FetchState<Voucher>>(
            { ConfiguredRaiser(this, this@SdkDependenciesDelegate).request(profileEndpoint(), ProfileRes) },
            // An empty response is not reported as an error.
            { error -> if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error) },
            { voucher -> FetchState.Success(voucher) }
        )

    override suspend fun fetchVoucher(
        id: String,
        params: VoucherParams
    ): FetchState<Voucher> =
        fold<ApiError, Voucher, FetchState<Voucher>>(
            {
                // The raiser is bound to this fold's Raise scope, so errors it raises go to the
                // error branch below.
                ConfiguredRaiser(this, this@SdkDependenciesDelegate).request(
                    voucherEndpoint(),
                    V4.UsersRes.Me.VoucherRes(code = params.code)
                )
            },
            // An empty response is not reported as an error.
            { error -> if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error) },
            { voucher -> FetchState.Success(voucher) }
        )
}
