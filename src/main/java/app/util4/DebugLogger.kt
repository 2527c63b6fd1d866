/*
 * Forwards log messages to the Stripe core logger, whose logging switch comes from whether the app
 * is debuggable.
 */
package app.util4

import android.content.Context
import android.content.pm.ApplicationInfo
import com.stripe.android.core.Logger

class DebugLogger(
    context: Context
) : MessageLogger {

    private var debugFlag = false

    private val isDebuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    private val logger = Logger.getInstance(isDebuggable || debugFlag)

    override fun log(message: String) {
        logger.a(message)
    }
}
