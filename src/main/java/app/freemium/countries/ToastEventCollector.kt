/*
 * Acts as a flow collector that turns each ErrorEvent into an error alert for the captured
 * context, showing the event's message.
 */
package app.freemium.countries

import android.content.Context
import app.extensions.showErrorAlertForContext
import kotlinx.coroutines.flow.FlowCollector

internal class ToastEventCollector(
    private val context: Context
) : FlowCollector<FreemiumCountriesEvent> {
    override suspend fun emit(value: FreemiumCountriesEvent) {
        when (value) {

            is FreemiumCountriesEvent.ErrorEvent -> context.showErrorAlertForContext(value.message)

        }
    }

}
