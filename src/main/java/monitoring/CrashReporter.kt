package monitoring

import io.sentry.Sentry
import io.sentry.protocol.User

/**
 * Written from its caller (the home view model): names the user the crash reports belong to.
 */
object CrashReporter {
    fun identify(userId: String) {
        Sentry.setUser(User().apply { id = userId })
    }

    // No user (null) after a logout.
    fun setUser(user: User?) = Sentry.setUser(user)
}
