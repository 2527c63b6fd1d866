/*
 * Implements JMRTDHelper by opening a PassportService over the tag's IsoDep connection and reading
 * card files through it. createPassportService applies the configured timeout and, when APDU
 * logging is on, attaches a listener that sends exchanges to the injected logger. The read methods
 * pull a file's stream from the service in DEFAULT_MAX_BLOCKSIZE blocks, and the DG14 and DG15
 * factories parse bytes that were already read, for example by readBytes.
 */
package com.ixsafen.android.sdk.capture.internal.nfc

import android.nfc.Tag
import android.nfc.tech.IsoDep

import java.io.ByteArrayInputStream

import net.sf.scuba.smartcards.CardService
import net.sf.scuba.util.Hex

import org.jmrtd.PassportService
import org.jmrtd.lds.CardAccessFile
import org.jmrtd.lds.icao.DG14File
import org.jmrtd.lds.icao.DG15File

/**
 * Simple helper class around JMRTD
 */
internal class JMRTDHelperImpl(
    private val nfcScanTagTimeout: Int,
    private val logger: (String) -> Unit,
    private val enableAdpuLogs: Boolean
) : JMRTDHelper {

    override fun createPassportService(tag: Tag): PassportService {
        // IsoDep timeout is in milliseconds, so nfcScanTagTimeout is taken as milliseconds and set
        // before the service is built on this connection.
        return IsoDep.get(tag).apply {
            timeout = nfcScanTagTimeout
        }.let { isoDep ->
            PassportService(
                CardService.getInstance(isoDep),
                PassportService.NORMAL_MAX_TRANCEIVE_LENGTH,
                PassportService.DEFAULT_MAX_BLOCKSIZE,
                false,
                false
            )
        }.apply {
            if (enableAdpuLogs) {
                addAPDUListener {
                    // Only exchanges that pass this type check are logged, each as the command
                    // hex, a newline, then "Response:" and the response hex.
                    if (it.type == "") {
                        val logMessage =
                            "${Hex.toHexString(it.commandAPDU.bytes)}\nResponse:${Hex.toHexString(it.responseAPDU.bytes)}"
                        logger(logMessage)
                    }
                }
            }
        }
    }

    override fun readCardAccessFile(passportService: PassportService): CardAccessFile {
        return CardAccessFile(
            passportService.getInputStream(
                PassportService.EF_CARD_ACCESS,
                PassportService.DEFAULT_MAX_BLOCKSIZE
            )
        )
    }

    /**
     * Reads the whole file into memory before returning.
     */
    override fun readBytes(passportService: PassportService, fid: Short): ByteArray {
        return passportService.getInputStream(
            fid,
            PassportService.DEFAULT_MAX_BLOCKSIZE
        ).readBytes()
    }

    override fun createDG14File(bytes: ByteArray): DG14File {
        return DG14File(ByteArrayInputStream(bytes))
    }

    override fun createDG15File(bytes: ByteArray): DG15File {
        return DG15File(ByteArrayInputStream(bytes))
    }
}
