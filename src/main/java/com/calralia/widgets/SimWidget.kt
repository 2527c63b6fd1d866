/*
 * Keeps SIM home-screen widgets current: on each update it loads a background type and SIM data
 * for every widget id, combines them and renders either the mapped data or an error view. Updates
 * arrive from the system or from broadcasts built by the companion helpers. Those broadcasts carry
 * ids under the "widget_ids" extra, which onReceive reads before calling onUpdate. Deleting a
 * widget runs the delete use case for its id. All work runs in coroutines whose scope is backed by
 * one SupervisorJob.
 */
package com.calralia.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import mapper.WidgetSimMapper
import result.ApiResult
import result.combine
import usecase.DeleteWidgetSimUseCase
import usecase.GetWidgetBackgroundTypeUseCase
import usecase.GetWidgetSimUseCase
import widgetbase.BaseWidgetProvider

class SimWidget : BaseWidgetProvider(), CoroutineScope {

    @Inject
    lateinit var getWidgetSimUseCase: GetWidgetSimUseCase

    @Inject
    lateinit var deleteWidgetSimUseCase: DeleteWidgetSimUseCase

    @Inject
    lateinit var getWidgetBackgroundTypeUseCase: GetWidgetBackgroundTypeUseCase

    /**
     * No dispatcher is set, so launched coroutines run on Dispatchers.Default. Because the job is
     * a SupervisorJob, one failing child does not cancel the others.
     */
    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = job

    /**
     * Launches one coroutine per deleted id, so the deletions run independently and onDeleted
     * returns without waiting for them.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        appWidgetIds.forEach {
            launch {
                deleteWidgetSimUseCase(it)
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        // Refresh requests sent by this widget carry their ids under a custom extra
        if (intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            // Without this extra, nothing is done beyond super.onReceive. With it, for example [3,
            // 7], widgets 3 and 7 are refreshed.
            val widgetIds = intent.getIntArrayExtra("widget_ids")
            if (widgetIds != null) {
                val appWidgetManager = AppWidgetManager.getInstance(context)
                onUpdate(context, appWidgetManager, widgetIds)
            }
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // One outer coroutine starts an async child per id, so the widgets load concurrently.
        // awaitAll keeps the outer coroutine waiting until every child finishes, and rethrows the
        // first failure.
        launch {
            appWidgetIds.map { widgetId ->
                async {
                    val widgetBackground = getWidgetBackgroundTypeUseCase(widgetId)
                    val widgetSimResult = getWidgetSimUseCase(widgetId)
                    // A success value splits into the background type and the SIM data, while an
                    // error shows the error view instead.
                    val combined = combine(widgetBackground, widgetSimResult)

                    when (combined) {
                        is ApiResult.ApiSuccess -> {
                            val (backgroundType, simData) = combined.value
                            // The SIM data splits into the item and its usage, which toPair joins
                            // again for the mapper.
                            val (simItem, usage) = simData

                            val simDataModel = WidgetSimMapper.map(
                                data = WidgetSimMapper.toPair(simItem, usage),
                                background = backgroundType
                            )

                            SimWidgetRenderer.render(
                                context = context,
                                appWidgetManager = appWidgetManager,
                                widgetId = widgetId,
                                simData = simDataModel
                            )
                        }

                        is ApiResult.ApiError -> {
                            SimWidgetRenderer.renderError(
                                context,
                                appWidgetId = widgetId,
                                appWidgetManager = appWidgetManager
                            )
                        }
                    }
                }
            }.awaitAll()
        }
    }

    companion object {
        /**
         * Builds a broadcast that makes onReceive refresh only this widget. FLAG_IMMUTABLE is
         * added from Android 12 (S) on, where a mutability flag is required.
         */
        fun createPendingIntent(context: Context, appWidgetId: Int): PendingIntent {
            val intentFlags =
                PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_IMMUTABLE
                } else 0

            val intent = Intent(context, SimWidget::class.java).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                putExtra(
                    "widget_ids",
                    intArrayOf(appWidgetId)
                )
            }

            // The widget id as request code keeps one pending intent per widget
            return PendingIntent.getBroadcast(context, appWidgetId, intent, intentFlags)
        }

        /**
         * Lists every placed SimWidget id so that onReceive refreshes them all. If none are
         * placed, the array is empty and nothing renders.
         */
        fun sendUpdateBroadcast(context: Context) {
            val intent = Intent(context, SimWidget::class.java).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                putExtra(
                    "widget_ids",
                    AppWidgetManager.getInstance(context)
                        .getAppWidgetIds(ComponentName(context, SimWidget::class.java))
                )
            }

            context.sendBroadcast(intent)
        }
    }
}
