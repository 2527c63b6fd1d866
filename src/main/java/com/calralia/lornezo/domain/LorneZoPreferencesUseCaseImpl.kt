package com.calralia.lornezo.domain

import android.content.SharedPreferences
import com.m2f.archer.configuration.Configuration
import datasource.toDataStore
import errors.nonFatalOrThrow
import failure.StoreFailure
import prefs.PreferenceFlowStore
import session.Session
import session.SessionException
import session.raisedError
import store.SessionStore

class LorneZoPreferencesUseCaseImpl(
    private val sharedPrefs: SharedPreferences,
) : LorneZoPreferencesUseCase {


    private val pageShowCountStore =
        PreferenceFlowStore(
            sharedPrefs,
            "",
            IntJsonCodec()
        ).toDataStore()

    private val popupCloseStore =
        PreferenceFlowStore(
            sharedPrefs,
            "",
            LongJsonCodec()
        ).toDataStore()

    private val popupStatusStore =
        PreferenceFlowStore(
            sharedPrefs,
            "",
            StatusJsonCodec()
        ).toDataStore()


    override suspend fun setMyEsimsPageShowCount(rate: Int) {
        val configuration = Configuration.Default
        val session = Session(false)
        try {
            SessionStore(session, configuration).put(pageShowCountStore, KEY_PAGE_SHOW_COUNT, rate)
            // complete() runs on every path before returning, raising or rethrowing, so no session
            // is left open.
            session.complete()
        } catch (e: SessionException) {
            session.complete()
            // The store failure is reported through the session instead of being thrown to the
            // caller.
            raisedError<StoreFailure>(e, session)
        } catch (e: Throwable) {
            session.complete()
            // Only non-fatal throwables pass here; fatal ones are raised by nonFatalOrThrow
            // itself.
            throw e.nonFatalOrThrow()
        }
    }

    override suspend fun getMyEsimsPageShowCount(): Int {
        return try {
            val configuration = Configuration.Default
            val session = Session(false)
            val myEsimsPageShowCount: Int? = try {
                val storedCount = SessionStore(session, configuration).get(pageShowCountStore, KEY_PAGE_SHOW_COUNT)
                session.complete()
                storedCount
            } catch (e: SessionException) {
                session.complete()
                raisedError<StoreFailure>(e, session)
                null
            } catch (e: Throwable) {
                session.complete()
                throw e.nonFatalOrThrow()
            }
            // A missing key or a SessionException both give null, and callers then see 0 rather
            // than null.
            myEsimsPageShowCount ?: 0
        } catch (e: ClassCastException) {
            // The key holds a value of a non-string type: read it and store it again as a string.
            val pageCount = sharedPrefs.getInt(KEY_PAGE_SHOW_COUNT, 0)
            // Remove and putString share one editor, so both changes land together. apply() writes
            // asynchronously, and the converted value is returned without waiting for the write.
            sharedPrefs.edit()
                .remove(KEY_PAGE_SHOW_COUNT).putString(KEY_PAGE_SHOW_COUNT, pageCount.toString())
                .apply()
            pageCount
        }
    }

    override suspend fun setPopupStatus(status: Int?) {
        val configuration = Configuration.Default
        val session = Session(false)
        try {
            // A null status is passed through to the store as is; the codec writes it as JSON
            // null.
            SessionStore(session, configuration).put(popupStatusStore, KEY_POPUP_STATUS, status)
            session.complete()
        } catch (e: SessionException) {
            session.complete()
            raisedError<StoreFailure>(e, session)
        } catch (e: Throwable) {
            session.complete()
            throw e.nonFatalOrThrow()
        }
    }

    /**
     * Unlike the other getters, null is returned unchanged, so callers can tell "never set" apart
     * from a stored status.
     */
    override suspend fun getPopupStatus(): Int? {
        return try {
            val configuration = Configuration.Default
            val session = Session(false)
            try {
                val storedStatus = SessionStore(session, configuration).get(popupStatusStore, KEY_POPUP_STATUS)
                session.complete()
                storedStatus
            } catch (e: SessionException) {
                session.complete()
                raisedError<StoreFailure>(e, session)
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
        val configuration = Configuration.Default
        val session = Session(false)
        try {
            SessionStore(session, configuration).put(popupCloseStore, KEY_POPUP_CLOSE, time)
            session.complete()
        } catch (e: SessionException) {
            session.complete()
            raisedError<StoreFailure>(e, session)
        } catch (e: Throwable) {
            session.complete()
            throw e.nonFatalOrThrow()
        }
    }

    override suspend fun getPopupCloseTime(): Long {
        return try {
            val configuration = Configuration.Default
            val session = Session(false)
            val popupClose: Long? = try {
                val storedPopupClose = SessionStore(session, configuration).get(popupCloseStore, KEY_POPUP_CLOSE)
                session.complete()
                storedPopupClose
            } catch (e: SessionException) {
                session.complete()
                raisedError<StoreFailure>(e, session)
                null
            } catch (e: Throwable) {
                session.complete()
                throw e.nonFatalOrThrow()
            }
            popupClose ?: 0L
        } catch (e: ClassCastException) {
            // The key holds a value of a non-string type: read it and store it again as a string.
            val default = 0L
            // Uses getLong because the close time is held as a Long, e.g. an epoch value. 0L is
            // returned when nothing is stored.
            val popupCloseEpoch = sharedPrefs.getLong(KEY_POPUP_CLOSE, default)
            sharedPrefs.edit()
                .remove(KEY_POPUP_CLOSE)
                .putString(KEY_POPUP_CLOSE, popupCloseEpoch.toString())
                .apply()
            popupCloseEpoch
        }
    }

    private companion object {
        private const val KEY_PAGE_SHOW_COUNT = "RATE_MYESIMS_PAGE_SHOW_COUNT"
        private const val KEY_POPUP_STATUS = "RATE_POPUP_STATUS"
        private const val KEY_POPUP_CLOSE = "RATE_POPUP_CLOSE"
    }
}
