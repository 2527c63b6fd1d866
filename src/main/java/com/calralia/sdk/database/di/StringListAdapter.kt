/*
 * Stores a string list as one comma-joined column value, decoding an empty string to an empty list
 * rather than [""].
 */
package com.calralia.sdk.database.di

import app.cash.sqldelight.ColumnAdapter

internal object StringListAdapter : ColumnAdapter<List<String>, String> {
    override fun decode(databaseValue: String) =
        if (databaseValue.isEmpty())
            emptyList()
        else
            databaseValue.split(",")

    override fun encode(value: List<String>) =
        value.joinToString(",")
}
