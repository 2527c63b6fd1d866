/*
 * Passes the email and push flags by position, treating a missing flag as false.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.StockReminderEntity
import com.calralia.sdk.model.StockReminder

fun StockReminderEntity.toStockReminder(): StockReminder = StockReminder(
    isEmail ?: false,
    isPush ?: false
)
