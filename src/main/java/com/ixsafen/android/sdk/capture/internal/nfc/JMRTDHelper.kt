package com.ixsafen.android.sdk.capture.internal.nfc

import android.nfc.Tag

import java.io.IOException

import net.sf.scuba.smartcards.CardServiceException

import org.jmrtd.PassportService
import org.jmrtd.lds.CardAccessFile
import org.jmrtd.lds.icao.DG14File
import org.jmrtd.lds.icao.DG15File

/**
 * Helper for using JMRTD library
 */
internal interface JMRTDHelper {

    /**
     * Proxy for instantiating JMRTD library
     *
     * @see PassportService
     *
     * @param tag the current nfc tag
     */
    fun createPassportService(tag: Tag): PassportService

    /**
     * @see PassportService
     * @param passportService the [PassportService] for the NFC tag
     * @see CardAccessFile
     *
     * @return CardAccessFile from tag (EF_CARD_ACCESS)
     */
    @Throws(IOException::class, CardServiceException::class)
    fun readCardAccessFile(passportService: PassportService): CardAccessFile

    /**
     * @see PassportService
     * @param passportService the [PassportService] for the NFC tag
     * @param fid of the file interested in reading.
     *
     * @return File content from fid
     */
    @Throws(CardServiceException::class)
    fun readBytes(passportService: PassportService, fid: Short): ByteArray

    /**
     * @see PassportService
     * @param bytes from tag (DG14)
     *
     * @return [DG14File] from byteArray
     */
    @Throws(IOException::class)
    fun createDG14File(bytes: ByteArray): DG14File

    /**
     * @see PassportService
     * @param bytes from tag (DG15)
     *
     * @return [DG15File] from byteArray
     */
    @Throws(IOException::class)
    fun createDG15File(bytes: ByteArray): DG15File
}
