/*
 * Dagger subcomponent that injects MessagingActivity from ConversationScreenModule and
 * MessagingScreenModule. Its factory binds the activity, a saved-state owner and optional default
 * arguments as graph values, so they must be supplied whenever the component is built.
 */
package zendesk.messaging.android.internal.di

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.savedstate.SavedStateRegistryOwner
import dagger.BindsInstance
import dagger.Subcomponent
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity

@MessagingActivityScope
@Subcomponent(modules = [ConversationScreenModule::class, MessagingScreenModule::class])
interface MessagingActivityComponent {

    fun inject(messagingActivity: MessagingActivity)

    @Subcomponent.Factory
    interface Factory {

        // defaultArgs defaults to null for Kotlin callers, and that null is bound as the Bundle?
        // which MessagingScreenModule passes on to the view model factory.
        fun create(
            @BindsInstance activity: AppCompatActivity,
            @BindsInstance savedStateRegistryOwner: SavedStateRegistryOwner,
            @BindsInstance defaultArgs: Bundle? = null,
        ): MessagingActivityComponent
    }
}
