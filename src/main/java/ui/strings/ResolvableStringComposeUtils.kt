/*
 * Composable shortcut that resolves a ResolvableString with the Context of the current
 * composition.
 */
package ui.strings

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.stripe.android.core.strings.ResolvableString

@Composable
fun ResolvableString.resolve(): String {
    val context = LocalContext.current
    return resolve(context)
}
