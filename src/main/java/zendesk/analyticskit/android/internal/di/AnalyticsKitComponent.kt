/*
 * Describes the scoped object graph that supplies the AnalyticsKit instance; its Factory builds
 * one graph from a context, settings and a coroutine scope.
 */
package zendesk.analyticskit.android.internal.di

import android.content.Context

import kotlinx.coroutines.CoroutineScope

import zendesk.analyticskit.android.AnalyticsKit
import zendesk.analyticskit.android.model.AnalyticsSettings

@AnalyticsKitScope
internal interface AnalyticsKitComponent {

    fun analyticsKit(): AnalyticsKit

    interface Factory {
        fun create(
            context: Context,
            analyticsSettings: AnalyticsSettings,
            coroutineScope: CoroutineScope
        ): AnalyticsKitComponent
    }
}
