package icons

import android.content.ClipboardManager
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.calralia.gardatix.presentation.v2.GardaTixState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import robolectric.awaitNodes

// The QR installation page shows the eSIM's header and confirmation code; tapping the code copies it.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class QrInstallationPageTest {

    @Test
    fun tappingTheConfirmationCodeCopiesIt() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val state = GardaTixState.QRInstallationPageState(
            header = "Scan this code", confirmationCode = "CONF-42", content = "Then turn on data roaming",
            qrImageUrl = "", simName = "Trip eSIM", simImageUrl = null,
        )
        activity.setContent { QRInstallationPage(state = state) }
        activity.awaitNodes("the header") { nodes -> nodes.firstOrNull { "Scan this code" in texts(it.config.getOrNull(SemanticsProperties.Text)) } }
        val code = activity.awaitNodes("the code") { nodes ->
            nodes.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && "CONF-42" in texts(it.config.getOrNull(SemanticsProperties.Text)) }
        }
        code.config[SemanticsActions.OnClick].action!!.invoke()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("CONF-42", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    private fun texts(list: List<androidx.compose.ui.text.AnnotatedString>?) = list.orEmpty().map { it.text }
}
