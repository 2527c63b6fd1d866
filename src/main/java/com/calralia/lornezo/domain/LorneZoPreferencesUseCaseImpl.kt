/*
 * Keeps three values in SharedPreferences through wrapped stores, each with its own JSON codec: a
 * page show count, a popup status and a popup close time. Every setter and getter creates a
 * CallGuard session and a ConfiguredRaiser with CardsDispatcher and runs one store call inside it.
 * The session is completed on every path before the method maps or rethrows an error, and a
 * ResourceException goes to ErrorMapper. The getters also migrate a key that was saved under a
 * non-string type: they read it with the typed getter and write it back as a string. The count and
 * the close time fall back to 0, while the status can come back as null.
 */
package com.calralia.lornezo.domain

import android.content.SharedPreferences
import app.datasource.wrap
import app.fetch.flow.ConfiguredRaiser
import app.flow.SharedPreferencesStore
import arrow.core.nonFatalOrThrow
import dispatch.CardsDispatcher
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException

class LorneZoPreferencesUseCaseImpl(
    private val sharedPrefs: SharedPreferences,
) : LorneZoPreferencesUseCase {


    /**
     * All three stores share one SharedPreferences instance and differ only in their codec; the
     * key is supplied on each call, so a store is bound to a value type rather than to one key.
     */
    private val pageShowCountStore =
        SharedPreferencesStore(
            sharedPrefs,
            "",
            IntJsonCodec()
        ).wrap()

    private val popupCloseStore =
        SharedPreferencesStore(
            sharedPrefs,
            "",
            LongJsonCodec()
        ).wrap()

    private val popupStatusStore =
        SharedPreferencesStore(
            sharedPrefs,
            "",
            StatusJsonCodec()
        ).wrap()


    /**
     * A ResourceException is passed to ErrorMapper.map after the session completes, and this
     * method does not rethrow it. Any other throwable goes through nonFatalOrThrow, which throws
     * fatal errors itself and returns non-fatal ones so they are thrown here.
     */
    override suspend fun setMyEsimsPageShowCount(rate: Int) {
        val configuration = CardsDispatcher
        val session = CallGuard(false)
        try {
            with(ConfiguredRaiser(session, configuration)) { pageShowCountStore.sendPairVia(KEY_PAGE_SHOW_COUNT, rate) }
            session.complete()
        } catch (e: ResourceException) {
            session.complete()
            ErrorMapper.map(e, session)
        } catch (e: Throwable) {
            session.complete()
            throw e.nonFatalOrThrow()
        }
    }

    override suspend fun getMyEsimsPageShowCount(): Int {
        return try {
            val configuration = CardsDispatcher
            val session = CallGuard(false)
            val myEsimsPageShowCount: Int? = try {
                // The cast to Int? can throw ClassCastException; because it is non-fatal, the
                // inner Throwable branch rethrows it unchanged, and the outer catch then handles
                // it.
                val storedCount = with(ConfiguredRaiser(session, configuration)) { pageShowCountStore.sendTo(KEY_PAGE_SHOW_COUNT) } as Int?
                session.complete()
                storedCount
            } catch (e: ResourceException) {
                session.complete()
                ErrorMapper.map(e, session)
                null
            } catch (e: Throwable) {
                session.complete()
                throw e.nonFatalOrThrow()
            }
            // A missing key or a ResourceException both give null, and callers then see 0 rather
            // than null.
            myEsimsPageShowCount ?: 0
        } catch (e: ClassCastException) {
            // The key holds a value of a non-string type: read it and store it again as a string.
            val pageCount = sharedPrefs.getInt(KEY_PAGE_SHOW_COUNT, 0)
            // Example: an int 7 under this key is removed and rewritten as the string "7", which
            // IntJsonCodec decodes as 7; this call returns 7.
            sharedPrefs.edit()
                .remove(KEY_PAGE_SHOW_COUNT).putString(KEY_PAGE_SHOW_COUNT, pageCount.toString())
                .apply()
            pageCount
        }
    }

    /**
     * A null status is handed to the store as is, and StatusJsonCodec encodes it as the JSON
     * literal null.
     */
    override suspend fun setPopupStatus(status: Int?) {
        val configuration = CardsDispatcher
        val session = CallGuard(false)
        try {
            with(ConfiguredRaiser(session, configuration)) { popupStatusStore.sendPairVia(KEY_POPUP_STATUS, status) }
            session.complete()
        } catch (e: ResourceException) {
            session.complete()
            ErrorMapper.map(e, session)
        } catch (e: Throwable) {
            session.complete()
            throw e.nonFatalOrThrow()
        }
    }

    /**
     * Unlike the other getters, this one applies no default: a null read or a ResourceException
     * returns null rather than 0.
     */
    override suspend fun getPopupStatus(): Int? {
        return try {
            val configuration = CardsDispatcher
            val session = CallGuard(false)
            try {
                val storedStatus = with(ConfiguredRaiser(session, configuration)) { popupStatusStore.sendTo(KEY_POPUP_STATUS) } as Int?
                session.complete()
                storedStatus
            } catch (e: ResourceException) {
                session.complete()
                ErrorMapper.map(e, session)
                null
            } catch (e: Throwable) {
                session.complete()
                throw e.nonFatalOrThrow()
            }
        } catch (e: ClassCastException) {
            // The key holds a value of a non-string type: read it and store it again as a string.
            val status = sharedPrefs.getInt(KEY_POPUP_STATUS, 0)
            sharedPrefs.edit().remove(KEY_POPUP_STATUS)
                .putString(KEY_POPUP_STATUS, status.toString())
                .apply()
            status
        }
    }

    override suspend fun setPopupCloseTime(time: Long) {
        val configuration = CardsDispatcher
        val session = CallGuard(false)
        try {
            with(ConfiguredRaiser(session, configuration)) { popupCloseStore.sendPairVia(KEY_POPUP_CLOSE, time) }
            session.complete()
        } catch (e: ResourceException) {
            session.complete()
            ErrorMapper.map(e, session)
        } catch (e: Throwable) {
            session.complete()
            throw e.nonFatalOrThrow()
        }
    }

    /**
     * Follows the same flow as getMyEsimsPageShowCount with Long values, and the cast to Long? can
     * likewise reach the outer ClassCastException catch.
     */
    override suspend fun getPopupCloseTime(): Long {
        return try {
            val configuration = CardsDispatcher
            val session = CallGuard(false)
            val popupClose: Long? = try {
                val storedPopupClose = with(ConfiguredRaiser(session, configuration)) { popupCloseStore.sendTo(KEY_POPUP_CLOSE) } as Long?
                session.complete()
                storedPopupClose
            } catch (e: ResourceException) {
                session.complete()
                ErrorMapper.map(e, session)
                null
            } catch (e: Throwable) {
                session.complete()
                throw e.nonFatalOrThrow()
            }
            // When the read gives null, or a ResourceException was mapped, callers receive 0L.
            popupClose ?: 0L
        } catch (e: ClassCastException) {
            // The key holds a value of a non-string type: read it and store it again as a string.
            val default = 0L
            val popupCloseEpoch = sharedPrefs.getLong(KEY_POPUP_CLOSE, default)
            // Example: a long 5000 under this key becomes the string "5000", which LongJsonCodec
            // decodes as 5000; this call returns 5000.
            sharedPrefs.edit()
                .remove(KEY_POPUP_CLOSE)
                .putString(KEY_POPUP_CLOSE, popupCloseEpoch.toString())
                .apply()
            popupCloseEpoch
        }
    }

    /**
     * The store calls and the migration code use the same key constants, so both act on the same
     * SharedPreferences entries.
     */
    private companion object {
        private const val KEY_PAGE_SHOW_COUNT = "RATE_MYESIMS_PAGE_SHOW_COUNT"
        private const val KEY_POPUP_STATUS = "RATE_POPUP_STATUS"
        private const val KEY_POPUP_CLOSE = "RATE_POPUP_CLOSE"
    }
}
