/*
 * Reads an address file, and a birth details file when possible, from a card over a JMRTD passport
 * service. read runs fixed steps in order: restart the service, select the national application,
 * run PACE, verify the PIN, select the data applet, then read the two files. Every step after PACE
 * goes through transmitSecure and so relies on the secure-messaging wrapper that doPACE leaves on
 * the service. Each reply is checked by requireStatus, which turns an unexpected status word into
 * a CardServiceException, while a PIN rejection raises IncorrectPinException instead.
 */
package com.ixsafen.android.sdk.capture.internal.nfc

import com.ixsafen.android.sdk.capture.internal.nfc.data.IncorrectPinException
import com.ixsafen.android.sdk.capture.internal.nfc.data.NfcRomaniaIdExtraction
import com.ixsafen.android.sdk.capture.internal.nfc.data.PACEParams
import timber.log.Timber

import java.io.ByteArrayOutputStream
import java.io.IOException

import net.sf.scuba.smartcards.CardServiceException
import net.sf.scuba.smartcards.CommandAPDU
import net.sf.scuba.smartcards.ResponseAPDU
import net.sf.scuba.util.Hex

import org.jmrtd.PassportService

internal class RomanianIdNfcReader {

    @Throws(IOException::class, CardServiceException::class)
    fun read(passportService: PassportService, paceParams: PACEParams, pin: String): NfcRomaniaIdExtraction {
        // Restarts the service so the sequence begins on a newly opened connection.
        passportService.close()
        passportService.open()

        selectNationalApp(passportService)

        doPACE(passportService, paceParams)

        verifyPin(passportService, pin)

        selectDataApplet(passportService)

        val address = readFile(passportService, ADDRESS_FILE_ID)
        // Only the birth details read is optional: any failure there yields null, while a failure
        // reading the address propagates to the caller.
        val extraFile = runCatching { readFile(passportService, BIRTH_DETAILS_FILE_ID) }.getOrNull()

        return NfcRomaniaIdExtraction(address, extraFile)
    }

    private fun selectNationalApp(passportService: PassportService) {
        log("Attempting to select national application")
        val commandAPDU = CommandAPDU(byteArrayOf())
        // Sent with plain transmit, because this step runs before doPACE has set up the wrapper.
        val rapdu = passportService.transmit(commandAPDU)
        requireStatus(rapdu, intArrayOf(SW_SUCCESS))
    }

    private fun doPACE(passportService: PassportService, paceParams: PACEParams) {
        passportService.doPACE(
            paceParams.keySpec,
            paceParams.oid,
            paceParams.params,
            paceParams.parameterId
        )
    }

    private fun verifyPin(passportService: PassportService, pin: String) {
        val pinBytes = pin.toByteArray(Charsets.UTF_8)
        val command = byteArrayOf()

        log("Attempting PIN verification")
        val rapdu = transmitSecure(passportService, command)

        // If incorrect PIN, abort with appropriate message
        val sw1 = rapdu.sW1
        // An SW1 of 0x63 means the check failed, and the low nibble of SW2 is the remaining count;
        // for example, SW2 0xC2 gives 0xC2 and 0x0F = 2 attempts left.
        if (sw1 == SW1_VERIFICATION_FAILED) {
            val sw2Int = rapdu.sW2
            val tries = sw2Int and 0x0F
            log("PIN attempts left: $tries")
            throw IncorrectPinException(tries, rapdu.sw)
        }
        // Any status other than success or an SW1 of 0x63 ends in a CardServiceException with this
        // message.
        requireStatus(rapdu, intArrayOf(SW_SUCCESS), "PIN verification failed")
    }

    private fun selectDataApplet(passportService: PassportService) {
        log("Attempting to select data applet")
        val commandAPDU = byteArrayOf()
        requireStatus(transmitSecure(passportService, commandAPDU), intArrayOf(SW_SUCCESS))
    }

    /**
     * Wraps the command, sends it, and unwraps the reply so that callers check plain status words;
     * this is valid only after doPACE.
     */
    private fun transmitSecure(passportService: PassportService, commandApdu: ByteArray): ResponseAPDU {
        val commandAPDU = CommandAPDU(commandApdu)
        val rapdu = passportService.transmit(passportService.wrapper.wrap(commandAPDU))
        return passportService.wrapper.unwrap(rapdu)
    }

    private fun requireStatus(
        rapdu: ResponseAPDU,
        successStatus: IntArray,
        errorMessage: String = DEFAULT_ERROR_MESSAGE,
    ) {
        // The status word must equal one of the accepted values exactly, and the exception carries
        // the full reply in hex along with the status word.
        if (rapdu.sw !in successStatus) {
            throw CardServiceException(
                errorMessage + ", RAPDU = " + Hex.toHexString(rapdu.bytes),
                rapdu.sw
            )
        }
    }

    private fun readBinary(
        passportService: PassportService,
        offset: Int,
        niceSize: Int
    ): ByteArray {
        val commandAPDU = byteArrayOf()
        val rapdu = transmitSecure(passportService, commandAPDU)
        // End-of-file is accepted along with success, so a final block that is shorter than
        // requested does not throw.
        requireStatus(rapdu, intArrayOf(SW_SUCCESS, SW_END_OF_FILE))
        return rapdu.data
    }

    private fun readFile(passportService: PassportService, fid: Short): ByteArray {
        // Select file with the given file id
        val fileIdCmd = byteArrayOf(
            0x00.toByte(), 0xA4.toByte(), 0x02.toByte(), 0x0C.toByte(),
            0x02.toByte(), (fid.toInt() shr 8).toByte(), (fid.toInt() and 0x00FF).toByte()
        )
        val fileIdRapdu = transmitSecure(passportService, fileIdCmd)
        requireStatus(
            rapdu = fileIdRapdu,
            successStatus = intArrayOf(SW_SUCCESS),
            errorMessage = "File selection failed for FID = ${fid.toInt()}",
        )

        // Read the selected file in blocks of DEFAULT_MAX_BLOCKSIZE
        val out = ByteArrayOutputStream()
        var offset = 0
        var bytes = byteArrayOf()
        // The check offset == 0 forces at least one read. After that, the loop continues only
        // while each block returns exactly DEFAULT_MAX_BLOCKSIZE bytes, so the first shorter block
        // ends the file.
        while (
            offset == 0 ||
            bytes.size == PassportService.DEFAULT_MAX_BLOCKSIZE
        ) {
            bytes = readBinary(passportService, offset, PassportService.DEFAULT_MAX_BLOCKSIZE)
            out.write(bytes)
            offset += PassportService.DEFAULT_MAX_BLOCKSIZE
        }
        return out.toByteArray()
    }

    private fun log(log: String) {
        Timber.i("$NFC_LOGGER - $log")
    }

    companion object {
        private const val NFC_LOGGER = "NFC Logger"
        private const val DEFAULT_ERROR_MESSAGE = "Error occured"
        private const val SW_SUCCESS = 0x9000
        private const val SW_END_OF_FILE = 0x6282
        private const val SW1_VERIFICATION_FAILED = 0x63

        // File identification number
        private const val ADDRESS_FILE_ID: Short = 0x0106
        private const val BIRTH_DETAILS_FILE_ID: Short = 0x0102
    }
}
