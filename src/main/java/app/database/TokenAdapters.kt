package app.database

import app.cash.sqldelight.ColumnAdapter

/**
 * Column adapters for the token columns.
 */
internal class TokenAdapters(val tokenAdapter: ColumnAdapter<*, *>, val refreshTokenAdapter: ColumnAdapter<*, *>)
