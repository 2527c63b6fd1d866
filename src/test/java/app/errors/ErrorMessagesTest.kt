/*
 * Checks the message that cardsDispatcher().resolve gives a throwable. A Stripe
 * APIConnectionException shows Stripe's connection error string, and another exception shows its
 * own message. An exception without a message shows Stripe's generic string.
 */
package app.errors

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.stripe.android.R
import com.stripe.android.core.exception.APIConnectionException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ErrorMessagesTest {

    /**
     * Supplies the Stripe string resources that the expected messages are read from.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun aConnectionFailureShowsTheConnectionMessageAndOthersTheirOwnOrTheGenericOne() {
        assertEquals(
            context.getString(R.string.stripe_failure_connection_error),
            APIConnectionException("socket closed").cardsDispatcher().resolve(context),
        )
        // A plain exception with a message shows that message unchanged.
        assertEquals("Card declined", IllegalStateException("Card declined").cardsDispatcher().resolve(context))
        assertEquals(
            context.getString(R.string.stripe_something_went_wrong),
            IllegalStateException().cardsDispatcher().resolve(context),
        )
    }
}
