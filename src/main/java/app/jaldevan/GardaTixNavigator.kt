/*
 * Implements the SIM installation contract against GardaTixActivity: createIntent packs the SIM id
 * and the how-to-connect flag as extras, and isInstalledResult reads the activity's reply.
 */
package app.jaldevan

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.simcontract.GardaTixContract
import com.calralia.gardatix.presentation.v2.GardaTixActivity

/**
 * Builds the intent that opens the SIM installation screen and reads its result.
 */
class GardaTixNavigator : GardaTixContract {

    override fun createIntent(context: Context, simId: Int, openHowToConnect: Boolean): Intent =
        Intent(context, GardaTixActivity::class.java).apply {
            putExtra("sim_id_to_install", simId)
            putExtra("open_how_to_connect", openHowToConnect)
        }

    /**
     * True only for RESULT_OK with sim_installed set to true; a null intent or a missing extra
     * gives false.
     */
    override fun isInstalledResult(resultCode: Int, data: Intent?): Boolean =
        resultCode == Activity.RESULT_OK && data?.getBooleanExtra("sim_installed", false) == true
}
