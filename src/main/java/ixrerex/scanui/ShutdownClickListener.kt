/*
 * A click listener that shuts down the given IxrerexActivity, no matter which view was clicked.
 */
package ixrerex.scanui

import android.view.View
import com.ixrerex.defaultui.IxrerexActivity

class ShutdownClickListener(
    /**
     * The [IxrerexActivity] to shutdown.
     */
    private val activity: IxrerexActivity
) : View.OnClickListener {

    /**
     * Shutdown activity.
     */
    override fun onClick(view: View) {
        activity.shutdown()
    }
}
