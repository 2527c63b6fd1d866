/*
 * Checks how SentryHelper.propertySupported copies a setUser property onto the Sentry scope's
 * user. Sentry is set up before each test and closed after it, so a user set in one test does not
 * carry into the next. sentryUser reads the user from the current scope.
 */
package com.calvania.calralia.util.analytics

import androidx.core.os.bundleOf
import com.calvania.calralia.shared.model.User
import com.calvania.calralia.util.event.PropertyCategory
import io.sentry.Sentry
import io.sentry.SentryOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Sentry runs in memory here: no event is captured, so nothing goes to the DSN.
@RunWith(RobolectricTestRunner::class)
class SentryHelperTest {

    private val helper = SentryHelper()
    private val ann = User(42, "Ann", "Ann", "Lee", "ann@example.com", null, false, 0f, null, null)

    @Before
    fun setUp() = Sentry.init(SentryOptions().apply { dsn = "https://key@127.0.0.1/1" })

    @After
    fun tearDown() = Sentry.close()

    private fun sentryUser(): io.sentry.protocol.User? {
        var user: io.sentry.protocol.User? = null
        // configureScope runs its callback before it returns, so user is already set when it is
        // returned.
        Sentry.configureScope { user = it.user }
        return user
    }

    @Test
    fun setUserSendsOnlyTheUsersIdToSentry() {
        helper.propertySupported(PropertyCategory(PropertyName.setUser, bundleOf("user" to ann)))

        assertEquals("42", sentryUser()?.id)
        // Only the id is copied. The email in the app's User does not reach the Sentry user.
        assertNull(sentryUser()?.email)
    }

    @Test
    fun otherPropertiesAndASetUserWithoutUserKeepTheSentryUser() {
        helper.propertySupported(PropertyCategory(PropertyName.language, bundleOf("user" to ann)))
        // A language property is ignored even when its bundle holds a user.
        assertNull(sentryUser())

        helper.propertySupported(PropertyCategory(PropertyName.setUser, bundleOf("user" to ann)))
        // A setUser whose bundle has no user leaves the earlier Sentry user in place rather than
        // clearing it.
        helper.propertySupported(PropertyCategory(PropertyName.setUser, bundleOf()))
        assertEquals("42", sentryUser()?.id)
    }
}
