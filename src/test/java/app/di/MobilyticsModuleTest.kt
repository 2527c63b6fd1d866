package app.di

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.DispatcherProvider
import app.fetch.flow.FetchState
import app.gtm.GTMContainer
import app.referral2.GetVoucherUseCase
import app.sdk.delegate.CalraliaApi
import appcontext.AppContext
import com.calralia.auth.presentation.AuthViewModel
import com.calralia.user.usecase.SetIsSsoLoggedInUseCase
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.MessageData
import result.MessageResult
import robolectric.NoEvents
import usecase.LoyaltyOnboardUseCase

// The graph's tracker (its sink made from the feature flags, the Tag Manager tracker) carries a screen's event to the
// Tag Manager container: a refused e-mail log-in's "login" event, with its method and status.
@RunWith(RobolectricTestRunner::class)
class MobilyticsModuleTest {

    private fun <T> proxy(type: Class<T>, answer: (String) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ -> answer(m.name) })

    @Test
    fun aScreensEventReachesTheTagManagerContainerThroughTheGraphsTracker() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        AppContext.context = context
        val mobilytics = MobilyticsModule.provideMobilytics(MobilyticsModule.provideSink { false }, context)
        val sdk = proxy(CalraliaApi::class.java) { FetchState.Error(MessageResult(MessageData("auth", "Refused", it))) }
        val viewModel = AuthViewModel(
            mobilytics, NoEvents, { false }, proxy(GetVoucherUseCase::class.java) { error(it) },
            proxy(LoyaltyOnboardUseCase::class.java) { error(it) }, sdk, DispatcherProvider { Dispatchers.Unconfined },
            proxy(SetIsSsoLoggedInUseCase::class.java) { error(it) },
        )

        viewModel.loginWithEmail("me@calralia.test", "wrong")
        shadowOf(Looper.getMainLooper()).idle()

        val (name, params) = GTMContainer.getInstance(context).lastEvent!!
        assertEquals("login", name)
        assertEquals("form", params.getString("method"))
        assertEquals("fail", params.getString("status"))
    }
}
