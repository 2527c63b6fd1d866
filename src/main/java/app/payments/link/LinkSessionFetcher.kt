/*
 * Decides whether the current customer has a Link account. When the gate allows it, loadLinkState
 * prepares integrity checks on workContext, picks an email from the current account or the
 * configuration, and looks it up through linkAuth. toLinkResult maps that lookup onto
 * LinkStateSource results.
 */
package app.payments.link

import app.tasks.IntegrityRequestManager
import com.stripe.android.core.exception.StripeException
import com.stripe.android.link.LinkConfiguration
import com.stripe.android.model.g_2
import com.stripe.android.payments.core.analytics.ErrorReporter
import gate.LinkGate
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import link.exception.LinkAccountManager
import link.exception.LinkAccountResult
import link.exception.LinkAuth

class LinkSessionFetcher(
    private val linkGate: LinkGate,
    private val linkAuth: LinkAuth,
    private val integrityRequestManager: IntegrityRequestManager,
    private val linkAccountManager: LinkAccountManager,
    private val linkConfiguration: LinkConfiguration,
    private val errorReporter: ErrorReporter,
    private val workContext: CoroutineContext,
) : LinkStateSource {
    override suspend fun loadLinkState(): LinkStateSource.Result {
        // A disabled gate returns before any context switch or integrity work.
        if (!linkGate.isEnabled()) {
            return LinkStateSource.Result.NotFound
        }
        return withContext(workContext) {
            // Integrity preparation must succeed before any lookup. A failure is reported to
            // errorReporter and ends the load as Failure.
            integrityRequestManager.prepare().onFailure { error ->
                errorReporter.a(
                    ErrorReporter.c_2.LINK_NATIVE_FAILED_TO_PREPARE_INTEGRITY_MANAGER,
                    StripeException.create(error),
                )
                return@withContext LinkStateSource.Result.Failure(error)
            }
            // Falls back to the configured customer email when no account is present.
            val existingEmail = linkAccountManager.accountState().value?.h()
                ?: linkConfiguration.e().d()
                ?: return@withContext LinkStateSource.Result.NotFound
            linkAuth.lookUp(existingEmail, g_2.CUSTOMER_OBJECT, false).toLinkResult()
        }
    }

    private fun LinkAccountResult.toLinkResult(): LinkStateSource.Result {
        return when (val result = this) {
            is LinkAccountResult.Cancelled -> LinkStateSource.Result.Cancelled(result.value)
            is LinkAccountResult.Failure -> LinkStateSource.Result.Failure(result.value)
            // An unlinked account and an unknown lookup outcome both count as not found, just like
            // a missing email.
            LinkAccountResult.NotLinked, is LinkAccountResult.Unknown -> LinkStateSource.Result.NotFound
            is LinkAccountResult.Success -> LinkStateSource.Result.Success(result.value)
        }
    }
}
