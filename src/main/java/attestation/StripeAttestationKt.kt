package attestation

import android.app.Application
import com.stripe.android.core.Logger
import com.stripe.attestation.a_2
import app.tasks.ClientFactory
import app.tasks.StandardClientFactory

/**
 * Creates the attestation client for the given application.
 *
 * @param context Android application context.
 */
fun createAttestationClient(
    context: Application,
): ClientFactory =
    a_2(
        577365562050L,
        ::logAttestationError,
        StandardClientFactory(context),
    )

/**
 * Logger.getInstance(false) is passed false every time; every attestation failure is routed here
 * with its message and throwable.
 */
private fun logAttestationError(message: String, error: Throwable) {
    Logger.getInstance(false).error(message, error)
}
