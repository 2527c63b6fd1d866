/*
 * Builds the SQLDelight database object: DatabaseFactory creates the driver from the generated
 * schema, the key and the logger, and each table receives an adapter object mapping its typed
 * columns. Three private adapters do the conversions: IntAdapter narrows stored Long values,
 * TextAdapter wraps strings in value types, and JsonAdapter stores serializable objects as JSON
 * text. One Json instance and one Price adapter are shared by every table that uses them.
 */
package com.calralia.sdk.database.di

import app.cash.sqldelight.ColumnAdapter
import app.cash.sqldelight.EnumColumnAdapter
import app.database.ColumnAdapters
import app.database.GardaTixDBO
import app.database.ImageDBO
import app.database.OperatorDBO
import app.database.PackageInfoDBO
import app.database.PackageRecord
import app.database.PromotionRecord
import app.database.RankingDBO
import app.database.ReferralDBO
import app.database.RegionDBO
import app.database.RenewalDBO
import app.database.SimItemRecord
import app.database.SimUsageDBO
import app.database.TokenAdapters
import app.database.UserRecord
import app.database2.DatabaseFactory
import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase
import com.calralia.sdk.log.Logger
import com.calralia.sdk.model.AccessToken
import com.calralia.sdk.model.EncryptionKey
import com.calralia.sdk.model.NextRanking
import com.calralia.sdk.model.Price
import com.calralia.sdk.model.TextValue
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * The SDK's database on the device (encrypted with the key when there is one), with the column
 * adapters StorageDependencies gives it, on the built tables' columns: numbers as Int, the string
 * lists comma-joined, enums by name, prices and the next ranking as JSON, tokens as their text.
 */
internal fun createSdkDatabase(encryptionKey: EncryptionKey, logger: Logger): CalraliaSdkDatabase {
    // ignoreUnknownKeys lets stored JSON that carries extra keys still decode. For example, a
    // price row holding a key the Price class lacks is read instead of failing.
    val json = Json { ignoreUnknownKeys = true }
    // A single instance serves the package, promotion, renewal and user tables, since the adapter
    // keeps no per-table state.
    val price = JsonAdapter(json, Price.serializer())
    // Each table adapter takes its column adapters positionally, in the generated class's
    // parameter order, so swapping two of the same type still compiles but maps the wrong columns.
    return CalraliaSdkDatabase(
        driver = DatabaseFactory.createDatabase(CalraliaSdkDatabase.schema, encryptionKey, logger),
        FirebaseTokenDBOAdapter = ColumnAdapters(TextAdapter(::AccessToken) { it.value }, TextAdapter(::TextValue) { it.value }),
        ImageDBOAdapter = ImageDBO.ObjectIdAdapter(IntAdapter),
        OperatorDBOAdapter = OperatorDBO.OperatorDBOAdapter(StringListAdapter, EnumColumnAdapter(), IntAdapter, EnumColumnAdapter()),
        PackageDBOAdapter = PackageRecord.PackageRecordAdapter(
            IntAdapter, IntAdapter, price, IntAdapter, IntAdapter, IntAdapter, IntAdapter, IntAdapter, IntAdapter, IntAdapter,
        ),
        PackageInfoDBOAdapter = PackageInfoDBO.PackageInfoDBOAdapter(IntAdapter, IntAdapter, IntAdapter, IntAdapter, IntAdapter, IntAdapter),
        PromotionDBOAdapter = PromotionRecord.PromotionAdapter(IntAdapter, IntAdapter, price),
        RankingDBOAdapter = RankingDBO.RankingDBOAdapter(IntAdapter, JsonAdapter(json, NextRanking.serializer())),
        ReferralDBOAdapter = ReferralDBO.ReferralDBOAdapter(IntAdapter),
        RegionDBOAdapter = RegionDBO.RegionAdapter(IntAdapter, IntAdapter, IntAdapter),
        RenewalDBOAdapter = RenewalDBO.RenewalDBOAdapter(IntAdapter, EnumColumnAdapter(), IntAdapter, price, IntAdapter, IntAdapter),
        GardaTixDBOAdapter = GardaTixDBO.GardaTixAdapters(StringListAdapter, StringListAdapter, StringListAdapter, StringListAdapter),
        SimItemDBOAdapter = SimItemRecord.SimItemAdapter(IntAdapter, IntAdapter, IntAdapter, EnumColumnAdapter(), IntAdapter, IntAdapter),
        SimUsageDBOAdapter = SimUsageDBO.SimUsageDBOAdapter(IntAdapter, IntAdapter, IntAdapter, IntAdapter, IntAdapter, IntAdapter, IntAdapter, IntAdapter),
        TokenDBOAdapter = TokenAdapters(TextAdapter(::AccessToken) { it.value }, TextAdapter(::AccessToken) { it.value }),
        UserDBOAdapter = UserRecord.ZenvedexAdapterHolder(price),
    )
}

/**
 * SQLite integers come back as Long; this stateless object converts them to Int for every column
 * it is given.
 */
private object IntAdapter : ColumnAdapter<Int, Long> {
    /**
     * toInt keeps only the low 32 bits: a stored 4294967297 (2^32 + 1) decodes to 1. Values
     * therefore survive a round trip only within Int's range.
     */
    override fun decode(databaseValue: Long) = databaseValue.toInt()
    /**
     * Widening an Int to Long is always exact.
     */
    override fun encode(value: Int) = value.toLong()
}

/**
 * Takes a constructor and a getter. For example, TextAdapter(::AccessToken) { it.value } stores a
 * token's value string and rebuilds an AccessToken on read.
 */
private class TextAdapter<T : Any>(private val wrap: (String) -> T, private val unwrap: (T) -> String) : ColumnAdapter<T, String> {
    /**
     * The stored text is passed as is; any checking is only what wrap itself does.
     */
    override fun decode(databaseValue: String) = wrap(databaseValue)
    override fun encode(value: T) = unwrap(value)
}

/**
 * Stores an object as its JSON text, using the shared Json configuration and the given serializer.
 */
private class JsonAdapter<T : Any>(private val json: Json, private val serializer: KSerializer<T>) : ColumnAdapter<T, String> {
    /**
     * decodeFromString throws on text that is not valid JSON for this serializer, so such a row
     * fails when it is read.
     */
    override fun decode(databaseValue: String) = json.decodeFromString(serializer, databaseValue)
    /**
     * The shared Json keeps encodeDefaults off, so properties equal to their defaults are left out
     * of the text and restored from the defaults on decode.
     */
    override fun encode(value: T) = json.encodeToString(serializer, value)
}
