/*
 * Adapts an SdkDependencies delegate into a BaseComponent that also serves ForgotPasswordApi,
 * taking its config, error handler, result mapper and debug flag from the delegate's base
 * component. Its fetch runs one guarded release-version request and maps the outcome to a
 * FetchState. The guard is cancelled on every exit path.
 */
package app.sdk.delegate

import config.BaseComponent
import app.expiry.CacheConfig
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import guard.CallGuard
import guard.ResourceException
import app.functional.raisedErrorOf
import app.throwable.nonFatalOf
import com.calralia.sdk.internal.di.SdkDependencies
import com.calralia.sdk.model.WhatsNew
import com.calralia.sdk.resources.V2
import result.ApiError
import result.ApiNoContent
import result.Response

public class DelegatingSdkDependencies4(
  private val delegate: SdkDependencies,
) : BaseComponent(), SdkDependencies by delegate, ForgotPasswordApi {
  /**
   * These four values are read once at construction, so later changes in the delegate's base
   * component are not seen here.
   */
  public override val appConfig: CacheConfig = delegate.baseComponent().appConfig

  public override val errorHandler: (Throwable) -> Response<Unit> =
      delegate.baseComponent().errorHandler

  public override val resultMapper: (Response<Unit>) -> Unit =
      delegate.baseComponent().resultMapper

  public override val isDebugEnabled: Boolean = delegate.baseComponent().isDebugEnabled

  public override suspend fun fetchReleaseVersion(versionId: String):
      FetchState<WhatsNew> {
    val guard = CallGuard(false)
    try {
      val result = ConfiguredRaiser(guard, this).execute(
          releasesClient(),
          V2.Releases.Version(version = versionId),
      )
      val content = FetchState.Content(data = result)
      guard.cancel()
      return content
    } catch (e: ResourceException) {
      guard.cancel()
      // The error is mapped only after the guard is cancelled.
      val mapped = raisedErrorOf(e, guard) as ApiError
      // A raised "no content" error is reported as the idle state.
      return when (mapped) {
        is ApiNoContent -> FetchState.Idle
        else -> FetchState.Error(error = mapped)
      }
    } catch (e: Throwable) {
      guard.cancel()
      // Any other throwable is passed through nonFatalOf and thrown to the caller instead of
      // becoming a FetchState.
      throw nonFatalOf(e)
    }
  }
}
