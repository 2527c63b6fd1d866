// One-off events of the freemium countries screen (written from FreemiumCountriesViewModel, which emits them, and ToastEventCollector, which shows them).
package app.freemium.countries

internal sealed interface FreemiumCountriesEvent {
    data class ErrorEvent(val message: String) : FreemiumCountriesEvent
}
