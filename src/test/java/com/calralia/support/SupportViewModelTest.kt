/*
 * Builds SupportViewModel from test objects. Its token use case records each refresh flag and
 * answers with a given token or Unauthorized. The WhatsApp and visibility answers are fixed. A
 * real ZendeskManager runs over a config whose channel key each test picks, and Mobilytics has one
 * sink that records events. chatResults subscribes to state, calls requestZendeskToken and returns
 * every value emitted in between.
 */
package com.calralia.support

import android.net.Uri
import android.os.Looper
import analytics.Mobilytics
import app.analytics.AnalyticsSink
import app.config.AppConfig
import app.config.AppConfigProvider
import app.zendesk.ZendeskManager
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.calralia.sdk.model.ZendeskToken
import com.calralia.support.SupportViewModel.SendResult
import com.calralia.support.usecase.GetZendeskTokenUseCase
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The view model's scope runs on the main looper, which Robolectric serves; the chat goes through
// the app's ZendeskManager over the Zendesk stand-in.
@RunWith(RobolectricTestRunner::class)
class SupportViewModelTest {

    /**
     * Each event name and its params, as the one sink received them.
     */
    private val tracked = mutableListOf<Pair<String, Map<String?, Serializable?>?>>()
    /**
     * The refresh argument of every getToken call, in order.
     */
    private val tokenRequests = mutableListOf<Boolean>()

    private fun viewModel(token: ZendeskToken?, channelKey: String = "channel-key") = SupportViewModel(
        getZendeskTokenUseCase = object : GetZendeskTokenUseCase {
            override suspend fun getToken(refresh: Boolean): Either<GetZendeskTokenUseCase.Error, ZendeskToken> {
                tokenRequests += refresh
                // A null token makes the use case answer Unauthorized.
                return token?.right() ?: GetZendeskTokenUseCase.Error.Unauthorized.left()
            }
        },
        getWhatsAppSupportChannelUseCase = { Uri.parse("https://wa.me/100") },
        checkOtherSupportChannelUseCase = { true },
        isLiveChatVisibleUseCase = { true },
        zendeskHelper = ZendeskManager(RuntimeEnvironment.getApplication(), object : AppConfigProvider {
            // The second argument is the channel key each test passes in.
            override val config = AppConfig("http://127.0.0.1/", channelKey, "")
            override val packageName = "com.calvania.calralia"
        }),
        mobilytics = Mobilytics(listOf(object : AnalyticsSink {
            override fun trackScreen(screenName: String?) {}
            override fun trackEvent(name: String, params: Map<String?, Serializable?>?) { tracked += name to params }
            override fun setUserProperty(name: String, value: String?) {}
            override fun setUserProperties(properties: Map<String?, Serializable?>?) {}
        })),
    )

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // Collects the results the chat request sends while it runs.
    private fun chatResults(vm: SupportViewModel): List<SendResult> {
        val results = mutableListOf<SendResult>()
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { vm.state.collect { results += it } }
        // The first idle starts the collector before the request, so its result is not missed.
        idle()
        vm.requestZendeskToken()
        // The second idle runs the request to its end. Cancelling the scope then stops the
        // collector, which would otherwise keep collecting.
        idle()
        scope.cancel()
        return results
    }

    @Test
    fun `starting the chat signs the user in to Zendesk with the cached token and tracks the start`() {
        // expiresAt is in seconds, the unit the token use case's test compares against
        // currentTimeMillis / 1000.
        val vm = viewModel(ZendeskToken("jwt-1", expiresAt = 2_000_000_000))

        vm.trackChatStart()

        // The list holds exactly one Success, so state gave the collector nothing else while it
        // ran.
        assertEquals(listOf(SendResult.Success), chatResults(vm))
        // The request asked for the token once, with refresh false.
        assertEquals(listOf(false), tokenRequests)
        assertEquals(listOf("live_chat" to mapOf<String?, Serializable?>("chat_action" to "start")), tracked)
    }

    @Test
    fun `a refused token or a chat that cannot start answers failure`() {
        // With no token the use case answers Unauthorized, and state turns to Failure.
        assertEquals(listOf(SendResult.Failure), chatResults(viewModel(token = null)))
        // Without a channel key Zendesk does not initialise, so the sign-in fails.
        assertEquals(listOf(SendResult.Failure), chatResults(viewModel(ZendeskToken("jwt-1", 2_000_000_000), channelKey = "")))
    }
}
