/*
 * Creates framework-backed SQLite open helpers, copying the context, name, callback, no-backup and
 * data-loss-on-recovery settings from each configuration.
 */
package app.sqlite

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper

class FrameworkOpenHelperFactory : SupportSQLiteOpenHelper.Factory {

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        // Every call builds a new helper; nothing is kept between calls.
        return FrameworkSQLiteOpenHelper(
            context = configuration.context,
            name = configuration.name,
            callback = configuration.callback,
            useNoBackup = configuration.useNoBackup,
            allowDataLossOnRecovery = configuration.allowDataLossOnRecovery
        )
    }
}
