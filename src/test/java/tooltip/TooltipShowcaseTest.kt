/*
 * Robolectric tests show TooltipFactory's showcase dialog on a plain FragmentActivity with a list
 * of TooltipTarget steps. After idling the main looper so the fragment has a view, they click its
 * next button and previous arrow and read the title, description and button texts. Listeners count
 * next calls and flag finish and dismiss, so the last step can be told apart from an ordinary
 * next. Two more tests call TooltipFactory.hasEnoughSpace directly with a height and a position.
 */
package tooltip

import android.content.res.Resources
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.calvania.calralia.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The showcase that the install, loyalty, KYC and card screens open: TooltipFactory's dialog walks
// its targets one step at a time.
@RunWith(RobolectricTestRunner::class)
class TooltipShowcaseTest {

    /**
     * JUnit builds a new instance for each test, so each test gets a fresh activity and the
     * finish() in the cancel test reaches no other test.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * The dialog fragment's show is committed on the main looper, so requireView() and isAdded
     * only reflect it after this idle.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun `next walks the steps, the last one finishes and closes the showcase`() {
        // The first label is shown on steps before the last and the second on the last step, as
        // the button text checks after each click show.
        val dialog = TooltipFactory.createTooltip(activity, "Next", "Got it")
        var nexts = 0
        var finished = false
        var dismissed = false
        dialog.setOnNextListener { nexts++ }
        dialog.setOnFinishListener { finished = true }
        dialog.setOnDismissListener { dismissed = true }

        dialog.show(activity, activity.supportFragmentManager, "SHOWCASE_TAG",
            arrayListOf(TooltipTarget(null, "", "First tip"), TooltipTarget(null, "Title", "Second tip")))
        idle()
        val root = dialog.requireView()
        val title = root.findViewById<TextView>(R.id.text_title)!!
        val description = root.findViewById<TextView>(R.id.text_description)!!
        val next = root.findViewById<TextView>(R.id.text_next)!!

        // An empty title is hidden; the first step's button reads "next".
        assertEquals("First tip", description.text.toString())
        assertEquals(View.GONE, title.visibility)
        assertEquals("Next", next.text.toString())

        // The first click moves to step two and counts once as a next.
        next.performClick()
        assertEquals(1, nexts)
        assertEquals("Second tip", description.text.toString())
        assertEquals("Title", title.text.toString())
        assertEquals("Got it", next.text.toString())

        // A click on the last step finishes instead of firing next, so nexts stays 1; removing the
        // fragment needs the looper idled before isAdded turns false.
        next.performClick()
        idle()
        assertTrue(finished)
        assertTrue(dismissed)
        assertEquals(1, nexts)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun `with icons the previous arrow goes back a step and the previous text stays hidden`() {
        val dialog = TooltipFactory.createTooltip(activity, "Next", "Got it")
        dialog.show(activity, activity.supportFragmentManager, "SHOWCASE_TAG",
            listOf(TooltipTarget(null, "", "One"), TooltipTarget(null, "", "Two"), TooltipTarget(null, "", "Three")))
        idle()
        val root = dialog.requireView()
        val description = root.findViewById<TextView>(R.id.text_description)!!
        val next = root.findViewById<View>(R.id.text_next)!!

        // Two clicks reach the third and last of three steps.
        next.performClick()
        next.performClick()
        assertEquals("Three", description.text.toString())
        assertEquals(View.GONE, root.findViewById<View>(R.id.text_previous)!!.visibility)

        // Going back from the last step leaves the dialog added; only finishing closes it.
        root.findViewById<View>(R.id.ic_previous)!!.performClick()
        assertEquals("Two", description.text.toString())
        assertTrue(dialog.isAdded)
    }

    @Test
    fun `the showcase is not cancelable and is not shown from a finishing activity`() {
        val dialog = TooltipFactory.createTooltip(activity, "Next", "Got it")
        // A DialogFragment that is not cancelable ignores back presses and outside touches, so the
        // steps cannot be skipped that way.
        assertFalse(dialog.isCancelable)

        // Once the activity is finishing, show must not add the fragment, even after the looper is
        // idled.
        activity.finish()
        dialog.show(activity, activity.supportFragmentManager, "SHOWCASE_TAG", listOf(TooltipTarget(null, "", "One")))
        idle()
        assertFalse(dialog.isAdded)
    }

    @Test
    fun `there is room below when a quarter of the height is left`() {
        // 800 - 550 leaves 250, at least a quarter of 800; 800 - 650 leaves 150.
        assertTrue(TooltipFactory.hasEnoughSpace(800, 550))
        assertFalse(TooltipFactory.hasEnoughSpace(800, 650))
    }

    @Test
    fun `with no height given a quarter of the display must be left below`() {
        // Height 0 falls back to the display height; an eighth of it left is less than a quarter.
        val display = Resources.getSystem().displayMetrics.heightPixels
        // With a 2000 px display the position is 1750, leaving 250 px below, under the 500 px
        // quarter, so there is no room.
        assertFalse(TooltipFactory.hasEnoughSpace(0, display - display / 8))
    }
}
