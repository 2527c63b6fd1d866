/*
 * Plain row holder for a country operator, whose apn may be absent.
 */
package app.database

data class CountryOperatorDBO(
    val id: Long,
    val title: String,
    val slug: String,
    val apn: String?,
)
