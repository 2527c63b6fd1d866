package app.database

import app.cash.sqldelight.ColumnAdapter
import com.calralia.sdk.model.AccessToken
import com.calralia.sdk.model.TextValue

/**
 * Column adapters for the Firebase token table's token and device id columns.
 */
class ColumnAdapters(
    tokenAdapter: ColumnAdapter<AccessToken, String>,
    device_idAdapter: ColumnAdapter<TextValue, String>,
) {
    val deviceIdAdapter = device_idAdapter
    val tokenAdapter = tokenAdapter
}
