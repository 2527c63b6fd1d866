/*
 * Renders a home-screen widget for one SIM from a WidgetSim snapshot, or a sign-in prompt instead.
 * updateSimWidget picks a layout from the SIM's background type and colour scheme, attaches a
 * click intent, and draws a gradient bitmap sized to the widget's reported maximum. It then either
 * fills in usage figures for the API action or hands off to showWidgetStatus to show a single
 * message. Each path builds a fresh RemoteViews and ends with an updateAppWidget call, which
 * replaces the widget's previous views rather than patching them.
 */
package com.calralia.widgets.presentation

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import com.calralia.common.io.model.DarkLight
import com.calralia.common.io.model.EsimColor
import androidx.core.content.ContextCompat as DrawableLoader
import dimens.dp
import app.localization.LocaleHolder
import app.localization.getUsageLearnDialMessage
import app.localization.getUsageLearnSmsMessage
import app.localization.getInfiniteMarkText
import app.localization.getNoLoggedInUserWarning
import app.localization.usageContactUsMessage
import com.calralia.model.Operator.ThemeMode
import model.WidgetAction
import model.WidgetSim
import resources.DrawableIds
import app.res.LayoutIds
import resources.ViewIds
import timber.log.Timber
import widget.TimeAgoFormatter
import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow
import kotlin.math.roundToInt
import app.localization.WIDGET_COUNTRY_TITLE

object SimWidgetUtils {

    /**
     * Scales a megabyte count by powers of 1024 and prints at most one decimal place, with
     * grouping from the default locale. The unit index is the whole part of log base 1024: 500
     * gives index 0 and "500 MB", while 1536 gives a log of about 1.06, index 1, 1536 / 1024 = 1.5
     * and "1.5 GB". Zero and negative counts return a bare "0" with no unit, because log10 has no
     * value there.
     */
    fun formatDataSize(mb: Int): String {
        if (mb <= 0) return "0"
        val units = arrayOf("MB", "GB", "TB")
        val digitGroups = (log10(mb.toDouble()) / log10(1024.0)).toInt()
        val size = mb.toDouble() / 1024.0.pow(digitGroups.toDouble())
        val df = DecimalFormat("#,##0.#")
        return "${df.format(size)} ${units[digitGroups]}"
    }

    /**
     * Paints the widget background into a bitmap. Returns null on any exception, so the caller
     * leaves the layout's own background in place.
     */
    private fun createWidgetBackground(
        context: Context,
        appWidgetManager: AppWidgetManager,
        eSim: WidgetSim,
        appWidgetId: Int
    ): Bitmap? {
        try {
            val options = appWidgetManager.getAppWidgetOptions(appWidgetId)

            // getInt yields 0 when the host has reported no size, so missing or non-positive
            // dimensions fall back to 200 and createBitmap never receives zero.
            val width = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH).let {
                if (it <= 0) 200 else it
            }
            val height = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT).let {
                if (it <= 0) 200 else it
            }

            val gradientDrawable = when (eSim.backgroundType) {
                // The resource must be a GradientDrawable. A missing resource or a different
                // drawable type throws, which ends in the null return.
                DarkLight -> {
                    (DrawableLoader.getDrawable(context, DrawableIds.widgetBackground)
                        ?: throw IllegalStateException("Unable to cast to GradientDrawable")) as GradientDrawable
                }

                EsimColor -> {
                    // Adds a fully opaque alpha channel to the decoded RGB colors
                    val primaryColor = Integer.decode(eSim.primaryColor)
                    // Adding the Long 0xFF000000 and truncating to Int fills the top byte, so
                    // 0x1A2B3C becomes 0xFF1A2B3C.
                    val colorStart =
                        (primaryColor + 0xFF000000).toInt()
                    // Without a secondary colour, both gradient stops are the primary colour,
                    // which gives a flat fill.
                    val colorEnd =
                        ((eSim.secondaryColor?.let { Integer.decode(it) } ?: primaryColor) + 0xFF000000)
                            .toInt()

                    GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        intArrayOf(colorStart, colorEnd))
                }
            }

            // The sizes pass through the dp extension and are rounded, because createBitmap takes
            // whole-number dimensions.
            val widthDp = width.dp.roundToInt()
            val heightDp = height.dp.roundToInt()

            val bitmap = Bitmap.createBitmap(widthDp, heightDp, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            // Bounds must be set before draw; a drawable's default bounds are empty, and it would
            // paint nothing.
            gradientDrawable.setBounds(0, 0, canvas.width, canvas.height)
            gradientDrawable.draw(canvas)

            return bitmap
        } catch (e: Exception) {
            Timber.e(e)
            return null
        }
    }

    /**
     * DarkLight maps to the base layout whatever colorScheme holds. Only EsimColor SIMs consult
     * the scheme to choose the light or dark variant.
     */
    fun getWidgetLayoutId(eSim: WidgetSim): Int {
        return when (eSim.backgroundType) {
            DarkLight -> LayoutIds.widgetBase
            EsimColor -> when (eSim.colorScheme) {
                ThemeMode.LIGHT -> LayoutIds.widgetLight
                ThemeMode.DARK -> LayoutIds.widgetDark
            }
        }
    }

    fun updateSimWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        simItem: WidgetSim
    ) {
        val layoutId = getWidgetLayoutId(simItem)
        val views = RemoteViews(context.packageName, layoutId)

        // A tap anywhere on the root fires the PendingIntent that SimWidget builds for this widget
        // id.
        views.setOnClickPendingIntent(
            ViewIds.root,
            SimWidget.getUpdateIntentforWidget(
                context,
                appWidgetId,
            )
        )

        val backgroundBitmap = createWidgetBackground(
            context,
            appWidgetManager,
            simItem,
            appWidgetId
        )

        // A null bitmap leaves the image view as the layout defines it.
        backgroundBitmap?.let {
            views.setImageViewBitmap(ViewIds.imageBackground, it)
        }

        // The three message actions differ only in their text. A missing phone or SMS number
        // appears as "N/A" inside the localized message.
        when (simItem.action) {
            WidgetAction.CUSTOMER_SUPPORT -> showWidgetStatus(
                views,
                appWidgetId,
                appWidgetManager,
                simItem,
                LocaleHolder.usageContactUsMessage
            )

            WidgetAction.DIAL -> showWidgetStatus(
                views,
                appWidgetId,
                appWidgetManager,
                simItem,
                LocaleHolder.getUsageLearnDialMessage(simItem.phoneNumber ?: "N/A")
            )

            WidgetAction.SMS -> showWidgetStatus(
                views, appWidgetId, appWidgetManager, simItem,
                LocaleHolder.getUsageLearnSmsMessage(simItem.smsNumber ?: "N/A", simItem.phoneNumber ?: "N/A")
            )

            WidgetAction.API -> {
                // More than one country collapses into a count plus a localized label; for
                // example, count 3 shows "3 " followed by WIDGET_COUNTRY_TITLE. A count of 0 or 1
                // uses the SIM's own subtitle.
                val subtitle = if (simItem.count > 1) {
                    "${simItem.count} ${LocaleHolder.WIDGET_COUNTRY_TITLE}"
                } else {
                    simItem.subtitle
                }

                views.setTextViewText(ViewIds.titleView, simItem.title)
                views.setTextViewText(ViewIds.subtitleView, subtitle)

                // Every view whose visibility showWidgetStatus changes is also set here, so what
                // shows does not depend on the layout's default visibility.
                views.setViewVisibility(ViewIds.titleView, View.VISIBLE)
                views.setViewVisibility(ViewIds.subtitleView, View.VISIBLE)
                views.setViewVisibility(ViewIds.iconView, View.VISIBLE)

                views.setViewVisibility(ViewIds.valueView, View.VISIBLE)
                views.setViewVisibility(ViewIds.progressBar, View.VISIBLE)


                views.setViewVisibility(ViewIds.messageView, View.GONE)

                // The value slot shows how long ago the usage was fetched, not a data amount.
                views.setTextViewText(ViewIds.valueView, TimeAgoFormatter.formatTimeAgo(simItem.lastUpdated))

                if (simItem.isUnlimited) {
                    views.setProgressBar(ViewIds.progressBar, 100, 100, false)
                    views.setTextViewText(ViewIds.footerView, LocaleHolder.getInfiniteMarkText())

                } else {
                   // Used over total, times 100, truncated toward zero: 750 of 1000 gives 75. The
                   // float conversion keeps partial usage from collapsing to 0 under integer
                   // division.
                   val percentage = ((simItem.dataUsed.toFloat() / simItem.dataTotal) * 100).toInt()
                    views.setProgressBar(ViewIds.progressBar, 100, percentage, false)
                    views.setTextViewText(ViewIds.footerView, formatDataSize(simItem.dataUsed))
                    views.setViewVisibility(ViewIds.valueView, View.VISIBLE)
                }

                appWidgetManager.updateAppWidget(appWidgetId, views)
            }
        }


    }

    /**
     * Switches the widget to a text-only state. The title, subtitle and message stay visible, and
     * the icon, value and progress bar are hidden. The footer is not touched, so it keeps its
     * layout default. The subtitle rule matches the API branch of updateSimWidget.
     */
    private fun showWidgetStatus(
        views: RemoteViews,
        appWidgetId: Int,
        appWidgetManager: AppWidgetManager,
        eSim: WidgetSim,
        message: String
    ) {
        val subtitle = if (eSim.count > 1) {
            "${eSim.count} ${LocaleHolder.WIDGET_COUNTRY_TITLE}"
        } else {
            eSim.subtitle
        }

        views.setTextViewText(ViewIds.titleView, eSim.title)
        views.setTextViewText(ViewIds.subtitleView, subtitle)

        views.setViewVisibility(ViewIds.titleView, View.VISIBLE)
        views.setViewVisibility(ViewIds.subtitleView, View.VISIBLE)

        views.setViewVisibility(ViewIds.messageView, View.VISIBLE)
        views.setTextViewText(ViewIds.messageView, message)

        views.setViewVisibility(ViewIds.iconView, View.GONE)
        views.setViewVisibility(ViewIds.valueView, View.GONE)
        views.setViewVisibility(ViewIds.progressBar, View.GONE)

        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    /**
     * Replaces the widget with a sign-in warning that opens the auth screen when tapped. It always
     * uses the base layout with no background bitmap and needs no SIM data.
     */
    fun showAuthPrompt(
        context: Context,
        appWidgetId: Int,
        appWidgetManager: AppWidgetManager
    ) {
        // From Android 12 every PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
        // added there only.
        val pendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        // The action is limited to this package, so only an activity of this app can answer it.
        val intent = Intent("com.calralia.AUTH").apply {
            setPackage(context.packageName)
        }

        // addNextIntentWithParentStack pushes the target's declared parent activities first, so
        // Back from the auth screen stays inside the app. Request code 0 with FLAG_UPDATE_CURRENT
        // makes every widget share one PendingIntent.
        val pendingIntent = TaskStackBuilder.create(context).apply {
            addNextIntentWithParentStack(intent)
        }.getPendingIntent(0, pendingFlags)

        val loginView = RemoteViews(
            context.packageName,
            LayoutIds.widgetBase
        )

        loginView.setOnClickPendingIntent(ViewIds.root, pendingIntent)
        loginView.setViewVisibility(ViewIds.subtitleView, View.GONE)
        loginView.setViewVisibility(ViewIds.titleView, View.GONE)
        loginView.setViewVisibility(ViewIds.messageView, View.VISIBLE)
        loginView.setTextViewText(ViewIds.messageView, LocaleHolder.getNoLoggedInUserWarning())
        loginView.setViewVisibility(ViewIds.iconView, View.GONE)
        loginView.setViewVisibility(ViewIds.valueView, View.GONE)
        loginView.setViewVisibility(ViewIds.progressBar, View.GONE)

        appWidgetManager.updateAppWidget(appWidgetId, loginView)
    }


}
