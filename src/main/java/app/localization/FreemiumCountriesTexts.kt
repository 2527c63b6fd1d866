// The freemium countries screen's empty-result text (written from app.freemium.countries.FreemiumCountriesContent, its one reader).
package app.localization

fun LocaleHolder.noDataAvailable(): String = "No data available"
