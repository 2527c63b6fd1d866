/*
 * Keeps home-screen SIM widgets refreshed. The companion helpers build update broadcasts that
 * carry widget ids in a "widget_ids" extra, and onReceive passes those ids to onUpdate. For each
 * id, onUpdate loads the background type and the SIM with its usage, then draws the widget through
 * SimWidgetUtils, or shows the auth prompt if a load fails. onDeleted hands removed widget ids to
 * the delete use case. The three injected use cases are lateinit, so they must be set before any
 * callback runs.
 */
package com.calralia.widgets.presentation

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import arrow.core.raise.either
import com.calralia.common.io.model.WidgetBackgroundType
import com.calralia.sdk.model.SimItem
import com.calralia.sdk.model.SimUsage
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.widget2.DeleteWidgetSimUseCase
import app.widget2.GetWidgetBackgroundTypeUseCase
import app.widget2.GetWidgetSimUseCase
import uq.createWidgetData
import uq.withBackgroundType
import widget.SimWidgetProvider
import kotlin.coroutines.CoroutineContext

class SimWidget : SimWidgetProvider(), CoroutineScope {

    companion object {

        fun getUpdateIntentforWidget(context: Context, id: Int): PendingIntent {

            // From Android 12 (S) a PendingIntent must state its mutability. On older versions 0
            // adds no flag.
            val immutable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
            val intentUpdate = Intent(context, SimWidget::class.java).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                val idArray = intArrayOf(id)
                // The "widget_ids" key must match the one onReceive reads, or the broadcast never
                // reaches onUpdate.
                putExtra("widget_ids", idArray)
            }
            // The request code is per widget so each widget keeps its own extras
            return PendingIntent.getBroadcast(
                context, id, intentUpdate, PendingIntent.FLAG_UPDATE_CURRENT or immutable
            )
        }

        fun updateAll(context: Context) {
            val intentUpdate = Intent(context, SimWidget::class.java).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                val instance = AppWidgetManager.getInstance(context)
                // Every placed instance of this provider is targeted. With none placed, the array
                // is empty and onUpdate launches nothing.
                val idArray = instance.getAppWidgetIds(ComponentName(context, SimWidget::class.java))
                putExtra("widget_ids", idArray)
            }
            context.sendBroadcast(intentUpdate)
        }
    }

    /**
     * A plain Job with no dispatcher, so coroutines launched in onDeleted and onUpdate run on
     * Dispatchers.Default and belong to this receiver instance.
     */
    override val coroutineContext: CoroutineContext = Job()

    @Inject
    lateinit var getWidgetSimUseCase: GetWidgetSimUseCase

    @Inject
    lateinit var deleteWidgetSimUseCase: DeleteWidgetSimUseCase

    @Inject
    lateinit var getWidgetBackgroundTypeUseCase: GetWidgetBackgroundTypeUseCase

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        // Each deleted id gets its own coroutine, so one slow call does not delay the others.
        appWidgetIds.forEach { id ->
            launch {
                deleteWidgetSimUseCase.loadWidgetSim(id)
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Only update broadcasts are handled here, and only when they carry the "widget_ids"
        // extra. Other actions are left to the superclass.
        if (intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            intent.getIntArrayExtra("widget_ids")?.let {
                val myWidgetManager = AppWidgetManager.getInstance(context)
                onUpdate(context, myWidgetManager, it)
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        launch {
            // Each widget gets its own async block. For example, ids [3, 7] give two blocks, and
            // the final awaitAll waits for both.
            appWidgetIds.map { appWidgetId ->
                async {
                    // Background type and SIM data are loaded in parallel; any failure shows the error state
                    either {
                        coroutineScope {
                            val widgetType = async(Dispatchers.IO) {
                                getWidgetBackgroundTypeUseCase.loadWidgetBackground(appWidgetId).bind()
                            }
                            val widgetSimAndUsage = async(Dispatchers.IO) {
                                getWidgetSimUseCase.loadSimWithUsage(appWidgetId).bind()
                            }
                            // awaitAll on two differently typed deferreds returns a list of their
                            // common supertype, so each element is cast back below.
                            val (widgetBackgroundType, widgetSimData) = awaitAll(widgetType, widgetSimAndUsage)
                            val backgroundType = (widgetBackgroundType as WidgetBackgroundType)
                            val data = widgetSimData as Pair<SimItem, SimUsage>
                            backgroundType to data
                        }
                    }.fold(
                        {
                            // The failure value is ignored, and every failure leads to this same
                            // prompt for this widget only.
                            SimWidgetUtils.showAuthPrompt(context, appWidgetId, appWidgetManager)
                        },
                        { (backgroundType, data) ->
                            SimWidgetUtils.updateSimWidget(
                                context,
                                appWidgetManager,
                                appWidgetId,
                                withBackgroundType(createWidgetData(data.first, data.second), backgroundType),
                            )
                        },
                    )
                }
            }.awaitAll()
        }
    }
}
