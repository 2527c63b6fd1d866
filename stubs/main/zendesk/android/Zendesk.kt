// Stand-in for the Zendesk messaging SDK's entry point (zendesk.messaging:messaging-android is
// published on Zendesk's own repository, not Maven Central; Zendesk's servers are not rebuilt).
// It keeps the channel and the signed-in user in memory: initialising needs a channel key,
// signing in a token, and the conversation screen is not shown.
package zendesk.android

import android.content.Context
import zendesk.android.messaging.Messaging
import zendesk.android.messaging.MessagingFactory

class Zendesk private constructor(val messaging: Messaging) {

    var currentUser: ZendeskUser? = null
        private set

    suspend fun loginUser(jwt: String): ZendeskResult<ZendeskUser, Throwable> =
        if (jwt.isBlank()) {
            ZendeskResult.Failure(IllegalArgumentException("The JWT is empty"))
        } else {
            ZendeskResult.Success(ZendeskUser(id = jwt.hashCode().toString(), externalId = jwt).also { currentUser = it })
        }

    suspend fun logoutUser(): ZendeskResult<Unit, Throwable> {
        currentUser = null
        return ZendeskResult.Success(Unit)
    }

    companion object {
        @Volatile
        private var initialized: Zendesk? = null

        val instance: Zendesk
            get() = initialized ?: Zendesk(Messaging.NotInitialized)

        suspend fun initialize(
            context: Context,
            channelKey: String,
            messagingFactory: MessagingFactory,
        ): ZendeskResult<Zendesk, Throwable> =
            if (channelKey.isBlank()) {
                ZendeskResult.Failure(IllegalArgumentException("The channel key is empty"))
            } else {
                ZendeskResult.Success(Zendesk(messagingFactory.create()).also { initialized = it })
            }

        fun invalidate() {
            initialized = null
        }
    }
}

data class ZendeskUser(val id: String, val externalId: String?)

sealed class ZendeskResult<out T, out E : Throwable> {
    data class Success<T>(val value: T) : ZendeskResult<T, Nothing>()
    data class Failure<E : Throwable>(val error: E) : ZendeskResult<Nothing, E>()
}
