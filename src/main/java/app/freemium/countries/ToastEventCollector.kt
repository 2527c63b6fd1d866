package app.freemium.countries

import android.content.Context
import app.extensions.showErrorAlertForContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds the Context for as long as collection runs, which is bounded by the screen's
 * LaunchedEffect.
 */
internal class ToastEventCollector(
    private val context: Context
) : FlowCollector<CountriesEvent> {
    override suspend fun emit(value: CountriesEvent) {
        // Every event type needs a branch here; ShowError is the only one handled.
        when (value) {

            is CountriesEvent.ShowError -> showErrorAlertForContext(context, value.message)

        }
    }

}
