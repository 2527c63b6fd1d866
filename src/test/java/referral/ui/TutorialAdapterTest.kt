/*
 * Binds each TutorialAdapter page in turn to a new holder under a themed activity and reads two
 * text views per page. It checks the first page's fixed strings, and that pages two and three show
 * the second and third titles and subtitles from ReferralContent.Data.
 */
package referral.ui

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import app.referral3.ReferralContent
import com.calvania.calralia.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TutorialAdapterTest {

    /**
     * Only the second and third tutorial titles and subtitles are set; the other fields are blanks
     * or pass-through lambdas, and none of them appear in the asserted pages.
     */
    private fun content() = ReferralContent.Data(
        banner = "", header = "", tutorialSecondTitle = "They get 3 USD", tutorialThirdTitle = "You get 3 USD",
        tutorialSecondSubtitle = "On their first eSIM", tutorialThirdSubtitle = "Once they buy",
        emptySubtitle = "", minAmount = "", share = { it }, socialShare = { a, _ -> a }, register = { it },
        referee = "", loyalty = { a, _ -> a },
    )

    @Test
    fun theTutorialShowsTheFixedFirstStepThenTheLoadedContentInOrder() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Holders are inflated after this call, so their views pick up Theme_Calralia.
        activity.setTheme(R.style.Theme_Calralia)
        val parent = FrameLayout(activity)
        val adapter = TutorialAdapter(content())

        val pages = (0 until adapter.itemCount).map { position ->
            val holder = adapter.onCreateViewHolder(parent, 0)
            adapter.onBindViewHolder(holder, position)
            // sharedText holds the page title and learnMoreTextTwo holds the subtitle, as the
            // expected pairs show.
            val text = { id: Int -> holder.itemView.findViewById<TextView>(id)!!.text.toString() }
            text(R.id.sharedText) to text(R.id.learnMoreTextTwo)
        }

        assertEquals(
            listOf(
                "Refer A Friend" to "Tell your friends about Nimbrio and share your referral code.",
                "They get 3 USD" to "On their first eSIM",
                "You get 3 USD" to "Once they buy",
            ),
            pages,
        )
    }
}
