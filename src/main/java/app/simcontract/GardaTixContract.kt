// The eSIM installation screen's contract (its intent and result), written from its implementation app.jaldevan.GardaTixNavigator; HomeV2Activity and AppNavHost hold it.
package app.simcontract

import android.content.Context
import android.content.Intent

interface GardaTixContract {
    fun createIntent(context: Context, simId: Int, openHowToConnect: Boolean): Intent

    fun isInstalledResult(resultCode: Int, data: Intent?): Boolean
}
