package usecase

import android.content.Intent
import app.order2.ErrorDetails

/**
 * The direct installation's listener for the eUICC download result; written from its caller
 * (com.calralia.gardatix.domain.EuiccHelper).
 */
interface InputType {
    fun onIntent(intent: Intent)

    fun onResult(errorDetails: ErrorDetails)

    fun onError(exception: Exception)

    fun onTimeout()
}
