/*
 * Dagger module that builds the MessagingScreenViewModelFactory for the messaging activity graph.
 * It combines the entry-point handler and analytics processor with the saved-state owner and
 * default arguments bound by MessagingActivityComponent's factory, and passes all four to the
 * factory's constructor in that order.
 */
package zendesk.messaging.android.internal.di

import android.os.Bundle
import androidx.savedstate.SavedStateRegistryOwner
import dagger.Module
import dagger.Provides
import zendesk.messaging.android.internal.MessagingEntryPointHandler
import zendesk.messaging.android.internal.analytics.AnalyticsProcessor
import zendesk.messaging.android.internal.messagingscreen.MessagingScreenViewModelFactory

@Module
internal class MessagingScreenModule {

    /**
     * Scoped to MessagingActivityScope, so each MessagingActivityComponent builds this factory
     * once and reuses it for every request within that component.
     */
    @MessagingActivityScope
    @Provides
    fun providesMessagingScreenViewModelFactory(
        messagingEntryPointHandler: MessagingEntryPointHandler,
        analyticsProcessor: AnalyticsProcessor,
        savedStateRegistryOwner: SavedStateRegistryOwner,
        defaultArgs: Bundle?,
    ): MessagingScreenViewModelFactory = MessagingScreenViewModelFactory(
        messagingEntryPointHandler,
        analyticsProcessor,
        savedStateRegistryOwner,
        defaultArgs
    )
}
