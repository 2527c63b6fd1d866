/*
 * Wires the widget use cases from WidgetUseCaseModule onto repositories from RepositoryModule,
 * over WidgetPreferencesStore and the app's preferences. A SIM and a background are saved for
 * widget 3 through one repository and read back through a second, newly built one, so the choices
 * must survive in the preferences rather than in a single object. The read pairs the saved SIM
 * with its usage, and a widget with no saved background falls back to EsimColor.
 */
package app.widget

import app.calralia.gateway.GetSimUsageUseCase
import app.di2.DispatcherProvider
import app.widget2.WidgetUseCaseModule
import arrow.core.Either
import com.calralia.common.io.model.DarkLight
import com.calralia.common.io.model.EsimColor
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.SimItem
import com.calralia.sdk.model.SimUsage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import usecase.IsUserLoggedInUseCase

/** The widget's choices (its eSIM and background) kept in the widget's preferences through the graph's widget modules. */
@RunWith(RobolectricTestRunner::class)
class WidgetChoicesTest {

    /**
     * Unconfined runs the use cases' IO work on the calling thread, inside runBlocking.
     */
    private val dispatchers = object : DispatcherProvider {
        override fun getIo() = Dispatchers.Unconfined
    }

    private val operator = Operator(
        id = 1, title = "Op", operatorStyle = "light", gradientStart = "#fff", gradientEnd = null,
        type = "local", info = emptyList(), image = null, country = emptyList(), isKycVerify = 0,
        isPrepaid = true, isMultiPackage = false, phones = null, rawPlanType = "data",
        activationPolicy = "first-usage", rechargeability = true, networks = emptyList(),
        dataRoaming = true, groupBy = "",
    )

    private val sim = SimItem(
        id = 7, iccid = "89017", isArchived = false, isInstalled = true, operator = operator,
        hasNotificationSupport = false, hasWellaNix = false, isFreemium = false, packagesInfo = emptyList(),
    )

    private val usage = SimUsage(7, 512, 1024, null, false, false, false, "ACTIVE", 0L, null, null, null, null)

    /**
     * Answers only SIM 7, the saved one; any other id gets NoNetwork.
     */
    private val usageBySim = object : GetSimUsageUseCase {
        override suspend fun fetchPackage(identifier: Int): Either<GetSimUsageUseCase.SimUsageError, SimUsage> =
            if (identifier == 7) Either.Right(usage) else Either.Left(GetSimUsageUseCase.SimUsageError.NoNetwork)
    }

    private val signedIn = object : IsUserLoggedInUseCase {
        override suspend fun invoke() = true
    }

    /**
     * Each call builds a fresh repository over the same application preferences.
     */
    private fun widgetStore() = RepositoryModule.provideRepository(
        WidgetPreferencesStore(SharedPreferencesModule.providePreferences(RuntimeEnvironment.getApplication())),
    )

    @Test
    fun aWidgetShowsTheSimAndBackgroundChosenForIt() = runBlocking {
        val module = WidgetUseCaseModule()
        val configured = widgetStore()
        module.provideSaveWidgetSimUseCase(dispatchers, configured).saveWidgetSim(3, sim)
        module.provideSaveWidgetBackgroundUseCase(dispatchers, configured).saveWidgetBackground(3, DarkLight)

        val widget = widgetStore()
        // The saved SIM, id 7, is paired with the usage fetched for that id.
        assertEquals(Either.Right(sim to usage), module.provideGetWidgetSimUseCase(dispatchers, usageBySim, widget, signedIn).loadSimWithUsage(3))
        val backgrounds = module.provideGetWidgetBackgroundTypeUseCase(dispatchers, widget)
        assertEquals(Either.Right(DarkLight), backgrounds.loadWidgetBackground(3))
        // Widget 4 has no background saved, so EsimColor comes back.
        assertEquals(Either.Right(EsimColor), backgrounds.loadWidgetBackground(4))
    }
}
