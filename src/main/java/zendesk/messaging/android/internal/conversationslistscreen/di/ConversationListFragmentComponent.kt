/*
 * Dagger subcomponent that injects a ConversationListFragment from
 * ConversationListViewModelModule, using the activity given to its factory as a bound value.
 */
package zendesk.messaging.android.internal.conversationslistscreen.di

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Subcomponent
import zendesk.messaging.android.internal.conversationslistscreen.ConversationListFragment

@ConversationListActivityScope
@Subcomponent(modules = [ConversationListViewModelModule::class])
interface ConversationListFragmentComponent {

    fun inject(conversationsListFragment: ConversationListFragment)

    @Subcomponent.Factory
    interface Factory {

        // The activity passed here becomes a graph binding, so any provider in this subcomponent
        // can receive it as an AppCompatActivity.
        fun create(
            @BindsInstance activity: AppCompatActivity,
        ): ConversationListFragmentComponent
    }
}
