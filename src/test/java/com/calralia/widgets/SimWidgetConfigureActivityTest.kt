package com.calralia.widgets

import android.app.Activity
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.calralia.gateway.GetMySimsUseCase
import app.calralia.gateway.GetSimUsageUseCase
import app.di2.DispatcherProvider
import app.widget.RepositoryModule
import app.widget.SharedPreferencesModule
import app.widget.WidgetPreferencesStore
import app.widget2.WidgetUseCaseModule
import arrow.core.Either
import com.calralia.common.io.model.DarkLight
import com.calralia.sdk.model.ListFilter
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.SimItem
import com.calralia.sdk.model.SimUsage
import com.calralia.widgets.presentation.SimWidget
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycleApplication
import org.robolectric.annotation.Config
import resources.ViewIds
import robolectric.ComposeSafeApplication
import robolectric.HiltGraph
import usecase.IsUserLoggedInUseCase
import widget.ConfigureHost
import widget.WidgetSimViewModel
import java.time.Duration

// Pinning the eSIM widget opens its configure screen: the user picks an eSIM from the account's list, then the
// native (dark/light) background; the choice is kept in the widget's store, the placed widget draws the eSIM, and the
// screen hands the widget id back with RESULT_OK when Done closes it.
@RunWith(RobolectricTestRunner::class)
@Config(application = SimWidgetConfigureActivityTest.GraphApp::class)
class SimWidgetConfigureActivityTest {

    /** The Hilt graph's stand-in: the screen's two view models over the graph's widget use cases and store. */
    class GraphApp : Application(), GeneratedComponentManager<Any>, TestLifecycleApplication by ComposeSafeApplication() {
        private val dispatchers = object : DispatcherProvider {
            override fun getIo() = Dispatchers.Unconfined
        }
        private val module = WidgetUseCaseModule()
        fun store() = RepositoryModule.provideRepository(WidgetPreferencesStore(SharedPreferencesModule.providePreferences(this)))

        private val operator = Operator(
            id = 1, title = "Eurolink", operatorStyle = "light", gradientStart = "#102030", gradientEnd = null,
            type = "local", info = emptyList(), image = null, country = emptyList(), isKycVerify = 0,
            isPrepaid = true, isMultiPackage = false, phones = null, rawPlanType = "data",
            activationPolicy = "first-usage", rechargeability = true, networks = emptyList(),
            dataRoaming = true, groupBy = "",
        )
        val sim = SimItem(
            id = 7, iccid = "89017", isArchived = false, isInstalled = true, operator = operator, label = "Trip",
            hasNotificationSupport = false, hasWellaNix = false, isFreemium = false, packagesInfo = emptyList(),
        )
        private val mySims = object : GetMySimsUseCase {
            override suspend fun getMySims(displayMode: ListFilter, forceRefresh: Boolean) = Either.Right(listOf(sim))
        }
        private val usage = object : GetSimUsageUseCase {
            override suspend fun fetchPackage(identifier: Int): Either<GetSimUsageUseCase.SimUsageError, SimUsage> =
                Either.Right(SimUsage(identifier, 512, 1024, null, false, false, false, "ACTIVE", 0L, null, null, null, null))
        }
        private val signedIn = object : IsUserLoggedInUseCase {
            override suspend fun invoke() = true
        }

        private val graph = HiltGraph(
            ConfigureHost::class.java,
            viewModels = {
                mapOf(
                    WidgetSimViewModel::class.java to {
                        WidgetSimViewModel(
                            mySims, usage, module.provideSaveWidgetSimUseCase(dispatchers, store()), signedIn,
                            module.provideGetWidgetBackgroundTypeUseCase(dispatchers, store()),
                            module.provideGetWidgetSimUseCase(dispatchers, usage, store(), signedIn), dispatchers,
                        )
                    },
                    GetWidgetBackgroundViewModel::class.java to {
                        GetWidgetBackgroundViewModel(
                            module.provideGetWidgetBackgroundTypeUseCase(dispatchers, store()),
                            module.provideSaveWidgetBackgroundUseCase(dispatchers, store()),
                        )
                    },
                )
            },
        )

        override fun generatedComponent() = graph.component
    }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun choosingAnEsimAndTheNativeBackgroundKeepsThemAndHandsTheWidgetBack() {
        val app = RuntimeEnvironment.getApplication() as GraphApp
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        widgets.bindAppWidgetId(3, ComponentName(app, SimWidget::class.java))
        val intent = Intent(app, SimWidgetConfigureActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 3)
        val activity = Robolectric.buildActivity(SimWidgetConfigureActivity::class.java, intent).setup().get()
        idle(200)

        val list = activity.findViewById<RecyclerView>(ViewIds.recyclerView)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        idle(500)
        activity.findViewById<View>(ViewIds.primaryButton)!!.performClick()
        idle(500)

        val kept = runBlocking { WidgetUseCaseModule().provideGetWidgetBackgroundTypeUseCase(object : DispatcherProvider {
            override fun getIo() = Dispatchers.Unconfined
        }, app.store()).loadWidgetBackground(3) }
        assertEquals(Either.Right(DarkLight), kept)
        assertEquals("Trip", widgets.getViewFor(3).findViewById<TextView>(ViewIds.titleView)!!.text.toString())

        activity.findViewById<View>(ViewIds.actionButton)!!.performClick()
        idle(500)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(3, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
    }
}
