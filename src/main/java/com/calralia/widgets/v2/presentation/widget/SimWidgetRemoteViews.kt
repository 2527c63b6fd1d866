/*
 * Builds SIM home-screen widgets through the app widget provider lifecycle. A refresh request
 * arrives as an update broadcast carrying the widget ids under a custom extra. Each id is then
 * rendered in its own coroutine. The background type and the widget's SIM data are loaded in
 * parallel, combined through Arrow's either, and drawn either as a SIM view or as an error view.
 * Removing a widget deletes its stored SIM entry.
 */
package com.calralia.widgets.v2.presentation.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import arrow.core.raise.either
import com.calralia.common.io.model.WidgetBackgroundType
import com.calralia.sdk.model.SimItem
import com.calralia.sdk.model.SimPackages
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import mapper.SimWidgetMapper
import n61.p0_2
import usecase.DeleteWidgetSimUseCase
import usecase.GetWidgetBackgroundTypeUseCase
import usecase.GetWidgetSimUseCase
import ux.BaseWidgetProvider
import ux.SimWidgetUpdater

abstract class SimWidgetRemoteViews : BaseWidgetProvider(), CoroutineScope {

    companion object {
        /**
         * Collects every placed SimWidgetV2 id and broadcasts them only within this app's package,
         * so onReceive below turns them into one onUpdate call.
         */
        fun updateAll(context: Context) {
            val intent = Intent()
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val simWidgetIds =
                appWidgetManager.getAppWidgetIds(ComponentName(context, SimWidgetV2::class.java))
            intent.putExtra("widget_ids", simWidgetIds)
            intent.setPackage(context.packageName)
            context.sendBroadcast(intent)
        }

        /**
         * Same broadcast as updateAll, but limited to a single widget id.
         */
        fun updateWidget(context: Context, widgetId: Int) {
            val intent = Intent()
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra("widget_ids", intArrayOf(widgetId))
            intent.setPackage(context.packageName)
            context.sendBroadcast(intent)
        }
    }

    /**
     * SupervisorJob without a dispatcher: one failed launch does not cancel the scope or other
     * launches, and launches run on the default dispatcher.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob()

    /**
     * These lateinit fields must be assigned before onUpdate or onDeleted runs. Otherwise the
     * coroutine throws UninitializedPropertyAccessException when it first reads one.
     */
    lateinit var getWidgetSimUseCase: GetWidgetSimUseCase
    lateinit var deleteWidgetSimUseCase: DeleteWidgetSimUseCase
    lateinit var getWidgetBackgroundTypeUseCase: GetWidgetBackgroundTypeUseCase

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        // Each id gets its own coroutine, which is not awaited, so the deletions run
        // independently.
        appWidgetIds.forEach { widgetId ->
            launch { deleteWidgetSimUseCase.invoke(widgetId) }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            // Widget ids sent by updateAll/updateWidget under their own extra key
            val appWidgetIds = intent.getIntArrayExtra("widget_ids")
            // An update broadcast without this array gets no handling in this branch beyond
            // super.onReceive.
            if (appWidgetIds != null) {
                val appWidgetManager = AppWidgetManager.getInstance(context)
                onUpdate(context, appWidgetManager, appWidgetIds)
            }
        } else if (intent.action == Intent.ACTION_LOCALE_CHANGED || intent.action == Intent.ACTION_CONFIGURATION_CHANGED) {
            // After a locale or configuration change, every widget is redrawn.
            updateAll(context)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        launch {
            // The widgets in one call load concurrently, and the launch finishes only after all of
            // them have.
            val deferredUpdates = appWidgetIds.map { widgetId ->
                async {
                    updateWidget(context, appWidgetManager, widgetId)
                }
            }
            deferredUpdates.awaitAll()
        }
    }

    private suspend fun updateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetId: Int
    ) {
        // bind unwraps each Either, background first. A Left from either result jumps straight to
        // ifLeft.
        val result = either {
            val (backgroundType, widgetSim) = loadWidgetData(p0_2.a(), widgetId)
            backgroundType.bind() to widgetSim.bind()
        }

        result.fold(
            ifRight = { (backgroundType, widgetSim) ->
                @Suppress("UNCHECKED_CAST")
                val (sim, packages) = widgetSim as Pair<SimItem, SimPackages>
                val widgetData = SimWidgetMapper.toWidgetData(sim, packages)
                SimWidgetUpdater.showSim(
                    context,
                    appWidgetManager,
                    widgetId,
                    SimWidgetMapper.withBackground(widgetData, backgroundType as WidgetBackgroundType)
                )
            },
            ifLeft = {
                SimWidgetUpdater.showError(
                    context,
                    widgetId,
                    appWidgetManager
                )
            }
        )
    }

    // Loads the background type and the widget SIM in parallel on the given dispatcher
    private suspend fun loadWidgetData(
        dispatcher: CoroutineContext,
        widgetId: Int
    ) = coroutineScope {
        // Both loads start before anything is awaited, so they run concurrently. coroutineScope
        // returns only once both have completed.
        val backgroundTypeDeferred = async(dispatcher) {
            getWidgetBackgroundTypeUseCase(widgetId)
        }
        val widgetSimDeferred = async(dispatcher) {
            getWidgetSimUseCase(widgetId)
        }

        // Because the two deferreds have different result types, awaitAll returns a list of their
        // common supertype, which is why the caller casts.
        val (backgroundType, widgetSim) = awaitAll(backgroundTypeDeferred, widgetSimDeferred)

        backgroundType to widgetSim
    }
}
