package app.database

import app.cash.sqldelight.ColumnAdapter

/**
 * The adapters are held untyped, so callers must cast them.
 */
class ColumnAdapters(
    tokenAdapter: ColumnAdapter<*, *>,
    device_idAdapter: ColumnAdapter<*, *>,
) {
    val deviceIdAdapter = device_idAdapter
    val tokenAdapter = tokenAdapter
}
