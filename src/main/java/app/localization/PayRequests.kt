package app.localization

import android.content.Context
import app.babel.db.DatabaseDriverFactory
import app.babel.db.createBabelDatabase
import app.environment2.Environment2
import version.FetchVersion

/**
 * Builds the babel database from the context before handing the fetch to the locale holder. A new
 * driver factory and database handle are built on every call; none is cached here. Without a
 * version, Version1 is fetched.
 */
suspend fun LocaleHolder.submitPayment(
    context: Context,
    payment: Environment2,
    paymentId: String,
    apiVersion: FetchVersion = FetchVersion.Version1,
): LocaleHolder.FetchResult =
    fetchTranslations(DatabaseDriverFactory(context).createBabelDatabase(), payment, paymentId, apiVersion)
