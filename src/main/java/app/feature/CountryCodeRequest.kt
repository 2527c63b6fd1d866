package app.feature

/** The country the backend places the device in (by its address). */
data object CountryCodeRequest
