/*
 * Maps each MessagingFragmentScreen to the fragment it shows and to a fixed tag string. Both when
 * expressions cover the two screen types without an else branch, so adding a screen type requires
 * a new case in each.
 */
package zendesk.messaging.android.internal.extension

import androidx.fragment.app.Fragment
import zendesk.messaging.android.internal.conversationscreen.ConversationFragment
import zendesk.messaging.android.internal.conversationslistscreen.ConversationListFragment
import zendesk.messaging.android.internal.messagingscreen.MessagingFragmentScreen

/**
 * The credentials string goes to both fragment types. For the conversation screen, its
 * conversationId and proactiveId are passed on as well.
 */
internal fun MessagingFragmentScreen.getInstance(credentials: String): Fragment =
    when (this) {
        is MessagingFragmentScreen.ConversationFragmentScreen ->
            ConversationFragment.newInstance(
                credentials,
                conversationId,
                proactiveId,
            )

        MessagingFragmentScreen.ConversationListFragmentScreen ->
            ConversationListFragment.newInstance(
                credentials,
            )
    }

/**
 * The tag depends only on the screen type, so two conversation screens with different ids get the
 * same tag.
 */
internal fun MessagingFragmentScreen.getTagName(): String =
    when (this) {
        is MessagingFragmentScreen.ConversationFragmentScreen -> "ConversationFragment"
        MessagingFragmentScreen.ConversationListFragmentScreen -> "ConversationListFragment"
    }
