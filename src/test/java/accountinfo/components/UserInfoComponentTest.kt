/*
 * Composes UserInfoComponent in a bare Robolectric activity and idles the main looper. It then
 * reads the merged semantics tree from the decor view's compose root. It checks the input values
 * and clicks every node labelled Edit, recording which callback each click fires.
 */
package accountinfo.components

import robolectric.root
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.calralia.sdk.model.Currency
import com.calralia.sdk.model.Image
import com.calralia.sdk.model.Price
import com.calralia.sdk.model.Ranking
import com.calralia.sdk.model.Referral
import com.calralia.sdk.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The account information shows the user's name and e-mail in read-only inputs, and its two edit
// buttons lead to the e-mail and the password change.
@RunWith(RobolectricTestRunner::class)
class UserInfoComponentTest {

    @Test
    fun showsTheUserAndRoutesEachEditButton() {
        // The price and ranking only fill the User constructor; the test reads just the names and
        // the e-mail.
        val usd = Price("0.00", 0, "$0.00", Currency.Regular("USD", "$"))
        val user = User(
            7, "Ana", "Ana", null, "ana@calralia.test", usd, false, true,
            Referral("ANA1", null, false), Ranking(1, "Silver", "silver", "#fff", "#000", Image("tier"), 3.0, null), false,
        )
        val calls = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            UserInfoComponent(user, visible = true, onEmailEditClick = { calls += "email" }, onPasswordEditClick = { calls += "password" })
        }
        // Running the main looper's pending work lets the first composition finish before the tree
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        val nodes = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        val fields = nodes.mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }
        // containsAll ignores order and any extra inputs, so only these three values must appear,
        // one of them empty.
        assertTrue(fields.containsAll(listOf("Ana", "", "ana@calralia.test")))
        // Matches Edit in any letter case, so an upper-cased label still counts. Each match's
        // click action runs in tree order.
        nodes.filter { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.equals("Edit", ignoreCase = true) } }
            .forEach { it.config[SemanticsActions.OnClick].action!!() }
        // The calls follow the node order, so the e-mail edit must come before the password edit.
        assertEquals(listOf("email", "password"), calls)
    }
}
