/*
 * Shows the platform OK string, resolved with the stored Context, as a Text whose color comes from
 * MaterialTheme through h_2. render must be called within a row.
 */
package payments.card

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.resolvable.a_2
import ye0.h_2

internal class AlertMessageOkButton(
    private val context: Context
) {
    @Composable
    fun render(
        scope: RowScope
    ) {
        Text(
            text = a_2.a(android.R.string.ok).M(context),
            color = h_2.h(MaterialTheme).c()
        )
    }
}
