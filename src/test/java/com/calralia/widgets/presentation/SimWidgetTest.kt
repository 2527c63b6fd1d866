/*
 * Checks, under Robolectric, that a widget refresh draws a bound widget's eSIM label and used
 * data. The test application's generatedComponent returns a WidgetUpdater whose updateWidget sets
 * the widget's three use-case fields, so the widget loads one fixed SimItem and SimUsage. The test
 * binds widget id 5 to SimWidget and calls updateAll. It then runs the main looper until the
 * footer has text, and only then reads the views.
 */
package com.calralia.widgets.presentation

import robolectric.idleWhile
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.widget2.DeleteWidgetSimUseCase
import app.widget2.GetWidgetBackgroundTypeUseCase
import app.widget2.GetWidgetSimUseCase
import arrow.core.Either
import com.calralia.common.io.model.DarkLight
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.SimItem
import com.calralia.sdk.model.SimUsage
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import resources.ViewIds
import widget.WidgetUpdater

// updateAll broadcasts to each placed SimWidget, which the graph injects, and the widget draws its
// eSIM with the used data.
@RunWith(RobolectricTestRunner::class)
@Config(application = SimWidgetTest.App::class)
class SimWidgetTest {

    @Test
    fun updateAllDrawsEachPlacedWidgetsSimAndUsage() {
        // The context is the App named in @Config, so any injection the widget asks for goes
        // through App.generatedComponent.
        val context = ApplicationProvider.getApplicationContext<App>()
        // The shadow widget manager can bind ids and return the RemoteViews that each id last
        // received.
        val manager = shadowOf(AppWidgetManager.getInstance(context))
        // Id 5 must be bound to SimWidget before updateAll runs. Otherwise no placed widget is
        // refreshed and getViewFor(5) stays null.
        manager.bindAppWidgetId(5, ComponentName(context, SimWidget::class.java))

        SimWidget.updateAll(context)

        // The use cases are suspend functions, so the view arrives later. Polling until the footer
        // has text keeps the assertions from reading an empty or missing view.
        idleWhile { manager.getViewFor(5)?.findViewById<TextView>(ViewIds.footerView)?.text.isNullOrEmpty() }
        val view = manager.getViewFor(5)!!
        // "Trip" is the label of the SimItem built in App.
        assertEquals("Trip", view.findViewById<TextView>(ViewIds.titleView)!!.text.toString())
        // 512 is the second SimUsage argument in App, rendered here with an MB unit.
        assertEquals("512 MB", view.findViewById<TextView>(ViewIds.footerView)!!.text.toString())
    }

    /** The graph's widget entry point, injecting use cases that answer the widget's eSIM. */
    class App : Application(), GeneratedComponentManager<Any> {
        /**
         * The operator only has to exist for the SimItem below. None of its values is asserted.
         */
        private val operator = Operator(
            id = 1, title = "Op", operatorStyle = "light", gradientStart = "#ffffff", gradientEnd = null,
            type = "local", info = emptyList(), image = null, country = emptyList(), isKycVerify = 0,
            isPrepaid = true, isMultiPackage = false, phones = null, rawPlanType = "data",
            activationPolicy = "first-usage", rechargeability = true, networks = emptyList(),
            dataRoaming = true, groupBy = "",
        )
        /**
         * The label "Trip" becomes the asserted title.
         */
        private val sim = SimItem(
            id = 7, iccid = "89017", isArchived = false, isInstalled = true, operator = operator, label = "Trip",
            hasNotificationSupport = false, hasWellaNix = false, isFreemium = false, packagesInfo = emptyList(),
        )
        /**
         * The first argument 7 matches the SimItem id, and 512 is the value the footer assertion
         * expects.
         */
        private val usage = SimUsage(7, 512, 1024, null, false, false, false, "ACTIVE", 0L, null, null, null, null)

        /**
         * The component is returned as Any, as GeneratedComponentManager<Any> requires.
         * updateWidget receives the widget instance and overwrites each of its use-case fields.
         */
        override fun generatedComponent(): Any = object : WidgetUpdater {
            override fun updateWidget(widget: SimWidget) {
                widget.getWidgetSimUseCase = object : GetWidgetSimUseCase {
                    // Every sim id gets the same pair, so whatever id the widget asks for, it
                    // draws this SimItem and SimUsage.
                    override suspend fun loadSimWithUsage(simId: Int) = Either.Right(sim to usage)
                }
                widget.getWidgetBackgroundTypeUseCase = object : GetWidgetBackgroundTypeUseCase {
                    // The requested background type is ignored, and the answer is always
                    // DarkLight.
                    override suspend fun loadWidgetBackground(bgType: Int) = Either.Right(DarkLight)
                }
                widget.deleteWidgetSimUseCase = object : DeleteWidgetSimUseCase {
                    // Deleting the widget's sim succeeds without doing anything.
                    override suspend fun loadWidgetSim(simId: Int) = Either.Right(Unit)
                }
            }
        }
    }
}
