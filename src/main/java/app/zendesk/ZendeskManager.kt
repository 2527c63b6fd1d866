/*
 * Adapts the Zendesk messaging SDK to StorageRepository: loadItem logs in a user by email, refresh
 * opens the messaging screen and sync logs the user out. Each call first goes through
 * getOrInitZendesk, which initializes the SDK with the configured channel key and caches it. A
 * failed initialization is logged and returns null without caching, so the next call tries again.
 */
package app.zendesk

import android.content.Context
import android.content.Intent
import app.config.AppConfigProvider
import app.functional.ErrorWrapper
import app.util.StorageRepository
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber
import zendesk.android.Zendesk
import zendesk.android.ZendeskResult
import zendesk.messaging.android.DefaultMessagingFactory

class ZendeskManager(
  private val context: Context,
  private val appConfigProvider: AppConfigProvider,
) : StorageRepository {
  // Initialized lazily on first use; the mutex keeps initialization to a single caller
  @Volatile private var zendeskInstance: Zendesk? = null
  private val mutex = Mutex()

  private suspend fun getOrInitZendesk() =
    zendeskInstance ?: mutex.withLock {
      // Re-check under the lock so callers that waited do not initialize a second time.
      zendeskInstance?.let { return@withLock it }

      val result =
        Zendesk.Companion.initialize(
          context, appConfigProvider.config.zendeskChannelKey, DefaultMessagingFactory())
      when (result) {
        is ZendeskResult.Failure -> {
          Timber.e(result.error, "Zendesk initialization failed")
          null
        }
        is ZendeskResult.Success -> Zendesk.Companion.instance.also { zendeskInstance = it }
      }
    }

  override suspend fun loadItem(email: String): Either<Throwable, Unit> =
    try {
      val zendesk = getOrInitZendesk()
      // A null SDK or login result throws here and becomes a wrapped Left.
      checkNotNull(zendesk?.loginUser(email)) { "Zendesk not initialized" }
      Unit.right()
    } catch (e: Throwable) {
      ErrorWrapper.wrap(e).left()
    }

  override suspend fun refresh() {
    val messagingFlags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
    getOrInitZendesk()?.messaging?.showMessaging(context, messagingFlags)
  }

  override suspend fun sync() {
    getOrInitZendesk()?.logoutUser()
  }
}
