package social.login

import app.localization.LocaleHolder
import app.localization.networkErrorTitle
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import login.LoginAction
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

class FacebookLoginCallbackTest {

    private val actions = mutableListOf<LoginAction>()
    private val callback = FacebookLoginCallback { actions += it }

    @Test
    fun successPassesTheAccessTokenOn() {
        val token = AccessToken(
            "fb-token", "app-id", "user-id", null, null, null, null, Date(), Date(), Date(),
        )
        callback.onSuccess(LoginResult(token, null, emptySet(), emptySet()))
        assertEquals(listOf<LoginAction>(LoginAction.FacebookToken("fb-token")), actions)
    }

    @Test
    fun errorBecomesNetworkErrorAndCancelSendsNothing() {
        callback.onCancel()
        callback.onError(FacebookException("boom"))
        assertEquals(listOf<LoginAction>(LoginAction.Error(LocaleHolder.networkErrorTitle())), actions)
    }
}
