package com.calralia.widgets

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di2.DispatcherProvider
import app.widget.RepositoryModule
import app.widget.SharedPreferencesModule
import app.widget.WidgetPreferencesStore
import app.widget2.WidgetUseCaseModule

import arrow.core.Either
import com.calralia.CalraliaApp
import com.calralia.common.io.model.DarkLight
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.RenameSimRequest
import com.calralia.widgets.presentation.SimWidget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import resources.ViewIds
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.appSdk
import robolectric.idleWhile
import robolectric.signIn
import java.time.Duration

// Pinning the eSIM widget opens its configure screen, which the app graph injects: the user picks an eSIM from the
// signed-in account's list (from the stub backend), then the native (dark/light) background; the choice is kept in the
// widget's store, the placed widget draws the eSIM, and the screen hands the widget id back with RESULT_OK when Done
// closes it.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class SimWidgetConfigureActivityTest {

    @get:Rule
    val stubApp = StubApp()

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun choosingAnEsimAndTheNativeBackgroundKeepsThemAndHandsTheWidgetBack() {
        stubApp.signIn()
        val sdk = appSdk
        val id = stubApp.stub.issueSim("ana@example.com", 101)
        runBlocking { sdk.renameSim(PackageRequest(id), RenameSimRequest("Trip")) }
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        widgets.bindAppWidgetId(3, ComponentName(app, SimWidget::class.java))
        val intent = Intent(app, SimWidgetConfigureActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 3)
        val activity = Robolectric.buildActivity(SimWidgetConfigureActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(ViewIds.recyclerView)!!
        idleWhile { (list.adapter?.itemCount ?: 0) == 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        // The eSIM chosen, the widget is drawn (on the stored background) before the background is picked.
        idleWhile { runCatching { widgets.getViewFor(3).findViewById<TextView>(ViewIds.titleView)!!.text.toString() }.getOrNull() != "Trip" }
        activity.findViewById<View>(ViewIds.primaryButton)!!.performClick()
        // The toggle's changes are debounced on the main clock.
        idle(500)

        // The widget's store, as the graph makes it.
        val store = RepositoryModule.provideRepository(WidgetPreferencesStore(SharedPreferencesModule.providePreferences(app)))
        fun kept() = runBlocking { WidgetUseCaseModule().provideGetWidgetBackgroundTypeUseCase(object : DispatcherProvider {
            override fun getIo() = Dispatchers.Unconfined
        }, store).loadWidgetBackground(3) }
        // The graph's use cases save on the IO dispatcher.
        idleWhile { kept() != Either.Right(DarkLight) }
        assertEquals(Either.Right(DarkLight), kept())
        assertEquals("Trip", widgets.getViewFor(3).findViewById<TextView>(ViewIds.titleView)!!.text.toString())

        activity.findViewById<View>(ViewIds.actionButton)!!.performClick()
        idle(500)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(3, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
    }
}
