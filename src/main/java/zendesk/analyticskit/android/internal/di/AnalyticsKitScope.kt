// The scope AnalyticsKitComponent is annotated with: one analytics kit per component.
package zendesk.analyticskit.android.internal.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
internal annotation class AnalyticsKitScope
