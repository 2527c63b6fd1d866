/*
 * Writes a single country operator row and provides a factory for the transaction handler that
 * calls it.
 */
package app.db

import app.database.CountryOperatorQueries
import app.flow.EventHandler
import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase
import com.calralia.sdk.model.CountryOperator

/**
 * Inserts the row if absent, then updates title and slug by id, so a known id gets fresh values
 * and a new id gets one row.
 */
suspend fun saveOperator(queries: CountryOperatorQueries, operator: CountryOperator) {
    val apn = operator.apn
    // In this branch neither query takes an apn argument, so no apn is written here.
    if (apn == null) {
        queries.insertOrIgnore(
            id = operator.id.toLong(),
            title = operator.title,
            slug = operator.slug,
        )
        queries.updateCountryOperator(
            title = operator.title,
            slug = operator.slug,
            id = operator.id.toLong(),
        )
    } else {
        queries.insertOrIgnoreWithApn(
            id = operator.id.toLong(),
            title = operator.title,
            slug = operator.slug,
            apn = apn,
        )
        queries.updateCountryOperatorWithApn(
            title = operator.title,
            slug = operator.slug,
            apn = apn,
            id = operator.id.toLong(),
        )
    }
}

fun CalraliaSdkDatabase.createOperatorTransaction(): EventHandler =
    CountryOperatorTransaction(this)
