/*
 * Answers whether the user is logged in by asking the SDK on the IO dispatcher, so it can be
 * called from any coroutine context.
 */
package app.settings

import app.di2.DispatcherProvider
import app.sdk.delegate.SdkApi
import kotlinx.coroutines.withContext
import usecase.IsUserLoggedInUseCase

public class AppSettingsFetcher(
    private val dispatchers: DispatcherProvider,
    private val sdk: SdkApi,
) : IsUserLoggedInUseCase {
    override suspend fun invoke() =
        withContext(dispatchers.io) {
            sdk.isLoggedIn()
        }
}
