package app.database

import app.cash.sqldelight.ColumnAdapter
import com.calralia.sdk.model.AccessToken

/**
 * Column adapters for the token columns.
 */
class TokenAdapters(
    val tokenAdapter: ColumnAdapter<AccessToken, String>,
    val refreshTokenAdapter: ColumnAdapter<AccessToken, String>,
)
