/*
 * Wraps Android reader mode for reading NFC document chips and republishes each read task's
 * results to its own subscribers. Callers set the context, country config and read config, call
 * startReading with an activity, and turn reads on with setReadEnabled. Each discovered tag then
 * gives a short vibration and starts an NfcReadTask, unless one is already running. A
 * LocalSubscriberProxy relays the task's results, updates and errors through this publisher.
 * Creating an instance inserts the BouncyCastle provider at position 1 of the JVM security
 * providers.
 */
package com.ixrerex.core.extraction.nfc.core

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.nfc.Tag
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

import com.ixrerex.commons.log.Log
import com.ixrerex.core.model.PublisherWithUpdate
import com.ixrerex.core.model.SubscriberWithUpdate

import java.lang.ref.WeakReference
import java.security.Security

import ixrerex.nfc.NfcCountryConfig
import ixrerex.nfc.NfcReadConfig
import ixrerex.nfc.NfcReadResult
import ixrerex.nfc.NfcReadTask
import ixrerex.nfc.NfcTag

import org.jmrtd.Util

class NfcControllerImpl : PublisherWithUpdate<NfcReadResult, NfcReadResult>(),
    NfcAdapter.ReaderCallback {

    companion object {
        /**
         * Reports hardware presence only; isNfcEnabled tells whether NFC is currently switched on.
         */
        fun isNfcAvailable(context: Context) =
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)
    }

    @Transient
    private var adapter: NfcAdapter? = null
    /**
     * Held weakly so the controller does not keep the activity alive; stopReading uses it to
     * disable reader mode on the same activity.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var context: Context? = null
    private var countryConfig: NfcCountryConfig? = null
    private var readConfig: NfcReadConfig? = null
    /**
     * Gates tag handling separately from readerActive, so reader mode can stay on while discovered
     * tags are ignored.
     */
    private var readEnabled = false
    private var readTask: NfcReadTask? = null
    /**
     * Makes startReading a no-op while active; it is reset by stopReading or when enabling reader
     * mode fails.
     */
    private var readerActive = false

    init {
        // Position 1 puts BouncyCastle ahead of the other installed providers for algorithm
        // lookups, and this runs again for each new instance.
        Security.insertProviderAt(Util.getBouncyCastleProvider(), 1)
    }

    fun stopReading() {
        readerActive = false
        // Needs setContext to have been called; without a context the adapter becomes null and
        // only the flag is cleared.
        refreshAdapter()
        adapter?.let {
            try {
                activityRef?.let { ref -> it.disableReaderMode(ref.get()) }
            } catch (e: Exception) {
                Log.printStackTrace(e)
            }

            // Cleared only when an adapter was found; with no adapter the reference is kept.
            activityRef = null
        }
    }

    @SuppressLint("MissingPermission")
    override fun onTagDiscovered(tag: Tag) {
        // Tags are ignored until both configs are set, so setCountryConfig and setReadConfig must
        // come before tags arrive.
        val countryConfig = countryConfig ?: return
        val readConfig = readConfig ?: return
        if (readEnabled) {
            try {
                // Any vibration failure is swallowed so the read still starts.
                val vibrator =
                    context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator?.vibrate(
                        VibrationEffect.createOneShot(
                            100,
                            VibrationEffect.DEFAULT_AMPLITUDE
                        )
                    )
                } else {
                    vibrator?.vibrate(100)
                }
            } catch (e: Exception) {
                /* If anything goes wrong - YOLO */
            }

            // A tag seen while a task runs is dropped, not queued.
            if (readTask?.isRunning() == true) {
                // do nothing as read is still ongoing
                return
            }
            // Each new task gets a fresh proxy, so its output reaches this controller's
            // subscribers through the publish methods.
            readTask = NfcReadTask(countryConfig, NfcTag(tag), readConfig).apply {
                subscribe(LocalSubscriberProxy())
                start()
            }
        }
    }

    @Synchronized
    fun isNfcEnabled(): Boolean {
        // Returns false when no context is set or the device has no adapter.
        val adapter = NfcAdapter.getDefaultAdapter(context ?: return false)
        return adapter?.isEnabled ?: false
    }

    fun setContext(context: Context) {
        this.context = context
    }

    fun setCountryConfig(countryConfig: NfcCountryConfig) {
        this.countryConfig = countryConfig
    }

    fun setReadConfig(readConfig: NfcReadConfig) {
        this.readConfig = readConfig
    }

    fun startReading(activity: Activity) {
        // A second call while active does not rebind to a new activity; stopReading must run
        // first.
        if (readerActive) return

        readerActive = true
        refreshAdapter()
        activityRef = WeakReference(activity)
        adapter?.let {
            try {
                // The flags enable polling for NFC-A, B, F and V tags; the null extras bundle
                // applies no reader options.
                it.enableReaderMode(
                    activity,
                    this,
                    NfcAdapter.FLAG_READER_NFC_A
                            or NfcAdapter.FLAG_READER_NFC_B
                            or NfcAdapter.FLAG_READER_NFC_F
                            or NfcAdapter.FLAG_READER_NFC_V,
                    null
                )
            } catch (e: Exception) {
                Log.printStackTrace(e)
                // Resetting the flag lets a later startReading call try again.
                readerActive = false
            }
        }
    }

    fun setReadEnabled(enabled: Boolean) {
        readEnabled = enabled
    }

    @Synchronized
    private fun refreshAdapter() {
        // Re-fetched on every start and stop from the current context, so a null context yields a
        // null adapter.
        val nfcManager = context?.getSystemService(Context.NFC_SERVICE) as NfcManager?
        adapter = nfcManager?.defaultAdapter
        adapter?.let {
            try {
                it.isEnabled
            } catch (e: Exception) {
                Log.printStackTrace(e)
            }
            try {
                it.isEnabled
            } catch (e: Exception) {
                Log.printStackTrace(e)
            }
        }
    }

    /**
     * Being an inner class, the publish calls go to the enclosing controller.
     */
    inner class LocalSubscriberProxy : SubscriberWithUpdate<NfcReadResult, NfcReadResult> {
        override fun onError(error: Throwable) {
            publishError(error)
        }

        override fun onResult(readResult: NfcReadResult) {
            publishResult(readResult)
        }

        override fun onUpdate(readResult: NfcReadResult) {
            publishUpdate(readResult)
        }
    }
}
