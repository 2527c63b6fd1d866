/*
 * Builds the SqlDriver for the SDK's local database, choosing an SQLCipher-backed driver when a
 * passphrase is given and a plain Android SQLite driver otherwise. Every branch wraps the async
 * schema with synchronous() so the blocking Android driver can create and migrate it.
 */
package app.database2

import app.cash.sqldelight.async.coroutines.synchronous
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import app.context.getApplicationContext
import com.calralia.sdk.log.Logger
import com.calralia.sdk.model.EncryptionKey
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import java.nio.charset.Charset

/**
 * Factory for creating database drivers
 */
internal object DatabaseFactory {

    /**
     * Creates an encrypted or non-encrypted database based on encryption key.
     * Falls back to an unencrypted database if SQLCipher cannot be loaded.
     */
    internal fun createDatabase(
        schema: SqlSchema<QueryResult.AsyncValue<Unit>>,
        encryptionKey: EncryptionKey,
        logger: Logger,
    ): SqlDriver {
        return when (encryptionKey) {
            // With no key, a plain file named calralia_sdk_database.db is opened, the same file
            // the failure fallback below uses.
            EncryptionKey.None -> {
                // Unencrypted database
                AndroidSqliteDriver(
                    schema = schema.synchronous(),
                    context = getApplicationContext(),
                    name = "calralia_sdk_database.db",
                )
            }
            is EncryptionKey.Passphrase -> {
                // The encrypted store uses a separate file name with a leading underscore, so
                // encrypted and plain data never share a file; SQLCipher receives the passphrase
                // as its UTF-8 bytes.
                try {
                    // Encrypted database with SQLCipher
                    System.loadLibrary("sqlcipher")
                    AndroidSqliteDriver(
                        schema = schema.synchronous(),
                        context = getApplicationContext(),
                        name = "_calralia_sdk_database.db",
                        factory = SupportOpenHelperFactory(
                            encryptionKey.value.toByteArray(charset = Charset.forName("UTF-8"))
                        ),
                    )
                } catch (e: Exception) {
                    // An Exception thrown inside the try is logged, then the unencrypted file is
                    // opened, so data is stored without encryption.
                    logger.log("SQLCipher Database loading failure: $e")
                    // Fallback to unencrypted
                    AndroidSqliteDriver(
                        schema = schema.synchronous(),
                        context = getApplicationContext(),
                        name = "calralia_sdk_database.db",
                    )
                }
            }
        }
    }
}
