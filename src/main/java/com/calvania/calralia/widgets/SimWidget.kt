/*
 * Keeps SIM home-screen widgets current. Update broadcasts carry widget ids under a custom extra
 * key, which onReceive reads before calling onUpdate. onUpdate loads each widget's background type
 * and SIM data through injected use cases, combines them, and draws either the mapped widget or an
 * error view. onDeleted removes stored SIM data for widgets that were taken off the screen. All
 * work runs in coroutines on the class's own SupervisorJob scope, and the lateinit use-case fields
 * throw if they are read before injection has set them.
 */
package com.calvania.calralia.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import localization.LocalizationManager
import mapper.WidgetMapper
import result.ApiResult
import result.combineResults
import usecase.DeleteWidgetSimUseCase
import usecase.GetWidgetBackgroundTypeUseCase
import usecase.GetWidgetSimUseCase
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext

class SimWidget : AdditionalInformationFragmentInjector(), CoroutineScope {
    companion object {
        private const val EXTRA_WIDGET_IDS = "widget_ids"
        /**
         * Public alias of the private extra key, so callers put and read widget ids under the same
         * name; it is not the platform's own widget-ids extra.
         */
        val widgetIdsKey = EXTRA_WIDGET_IDS
        fun createUpdatePendingIntent(context: Context, id: Int): PendingIntent {
            // Android 12 (S) and later require an explicit mutability flag on a PendingIntent, so
            // immutable is chosen there; older versions get only FLAG_UPDATE_CURRENT.
            val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            val intent = Intent(context, SimWidget::class.java).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                // The single id is wrapped in an array because onReceive reads an int array under
                // this key.
                putExtra(widgetIdsKey, intArrayOf(id))
            }
            return PendingIntent.getBroadcast(context, 0, intent, flag)
        }

        fun sendUpdateBroadcast(context: Context) {
            val intent = Intent(context, SimWidget::class.java).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            }
            // Collects every id currently bound to this provider component, so one broadcast
            // refreshes all placed widgets; with none placed the array is empty and onUpdate
            // starts no per-widget work.
            val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, SimWidget::class.java))
            intent.putExtra(widgetIdsKey, ids)
            context.sendBroadcast(intent)
        }
    }

    @Inject
    lateinit var getWidgetSimUseCase: GetWidgetSimUseCase

    @Inject
    lateinit var deleteWidgetSimUseCase: DeleteWidgetSimUseCase

    @Inject
    lateinit var getWidgetBackgroundTypeUseCase: GetWidgetBackgroundTypeUseCase

    @Inject
    lateinit var localizationManager: LocalizationManager

    private val supervisorJob = SupervisorJob()

    /**
     * No dispatcher is given, so launch and async run on Dispatchers.Default; the SupervisorJob
     * stops one failed launched coroutine from cancelling others started from this scope.
     */
    override val coroutineContext: CoroutineContext
        get() = supervisorJob

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        for (id in appWidgetIds) {
            // One coroutine per removed id; the callback returns without waiting for the deletions
            // to finish.
            launch {
                deleteWidgetSimUseCase.execute(id)
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            // Only the custom key is read, so an update intent without it does nothing here beyond
            // the super call.
            intent.getIntArrayExtra(widgetIdsKey)?.also {
                onUpdate(context,AppWidgetManager.getInstance(context),it)
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        launch {
            // Each widget id gets its own async child, so widgets load concurrently, while the
            // background and SIM lookups for one id run one after the other.
            val jobList = appWidgetIds.map { id ->
                async {
                    val background = getWidgetBackgroundTypeUseCase.execute(id)
                    val sim = getWidgetSimUseCase.execute(id)
                    // Either lookup failing shows the error view; on success the mapping takes
                    // value.first as the background and splits value.second into the two parts
                    // that build the SIM info.
                    val result = combineResults(background, sim)
                    when(result) {
                        is ApiResult.Success -> {
                            updateWidget(context, appWidgetManager, id, WidgetMapper.map(
                                WidgetMapper.toSimInfo(result.value.second.first, result.value.second.second),
                                result.value.first), localizationManager)
                        }
                        is ApiResult.Failure -> {
                            showErrorWidget(context, id, appWidgetManager, localizationManager)
                        }
                    }
                }
            }
            // Keeps the launched coroutine alive until every per-widget job has finished; an
            // exception thrown in one async is rethrown here.
            jobList.awaitAll()
        }
    }
}
