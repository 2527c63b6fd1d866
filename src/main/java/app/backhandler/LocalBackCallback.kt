// The back callback of the host a screen runs in, which the screen can switch off before it leaves; read by app.account.DeleteAccountScreen.
package app.backhandler

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.staticCompositionLocalOf

class BackCallback(enabled: Boolean, private val onBack: () -> Unit = {}) : OnBackPressedCallback(enabled) {

    override fun handleOnBackPressed() = onBack()

    fun disable() {
        isEnabled = false
    }
}

val LocalBackCallback = staticCompositionLocalOf { BackCallback(enabled = false) }
