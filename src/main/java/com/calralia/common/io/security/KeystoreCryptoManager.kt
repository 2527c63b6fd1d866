/*
 * Supplies a secret string that lasts across runs. A value fetched through getKeyUsecase is
 * decrypted with an AES key held in the Android keystore. If nothing is fetched, a random value is
 * made, encrypted, saved through saveKeyUsecase and returned. Stored text is the Base64 of a
 * 16-byte IV followed by AES/CBC/PKCS7 ciphertext, so encrypt and decrypt must keep that layout in
 * step.
 */
package com.calralia.common.io.security

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

@OptIn(ExperimentalEncodingApi::class)
internal class KeystoreCryptoManager(
    private val getKeyUsecase: SuspendableAction,
    private val saveKeyUsecase: StringSecureOperation
) : KeyStoreOperation {

    /**
     * load(null) initialises the AndroidKeyStore, which must be done before getEntry can be
     * called.
     */
    private val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

    private companion object

    private fun generateAesKey(): SecretKey {
        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES)
        // Requiring randomized encryption makes the cipher pick a fresh IV on each encrypt, which
        // is why encrypt reads cipher.iv rather than passing one in.
        keyGenerator.init(
            KeyGenParameterSpec.Builder(
                "calralia_key",
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setUserAuthenticationRequired(false)
                .setRandomizedEncryptionRequired(true)
                .build()
        )
        return keyGenerator.generateKey()
    }

    private fun decrypt(encryptedBase64: String, key: SecretKey): String {
        val data = Base64.decode(encryptedBase64)
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")

        // The first 16 bytes hold the IV, the rest is the ciphertext
        val iv = data.copyOfRange(0, 16)
        // Input shorter than 16 bytes makes copyOfRange throw before any decryption.
        val ciphertext = data.copyOfRange(16, data.size)

        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
        return cipher.doFinal(ciphertext).toString(Charsets.UTF_8)
    }

    private fun encrypt(plain: String, key: SecretKey): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)

        val iv = cipher.iv
        val cipherText = cipher.doFinal(plain.toByteArray(Charsets.UTF_8))

        // The IV is prepended so that decrypt can read it back
        val ivCipherText = iv + cipherText
        return Base64.encode(ivCipherText)
    }

    private fun generateRandomString(): String {
        val bytes = ByteArray(16)
        SecureRandom().nextBytes(bytes)
        // Sixteen random bytes encode to 24 Base64 characters, and the last two are padding.
        return Base64.encode(bytes)
    }

    private fun loadOrCreateKey(): SecretKey {
        val entry = keyStore.getEntry("calralia_key", null) as? KeyStore.SecretKeyEntry
        // The lookup uses the same alias as generateAesKey, so the key is made once and reused on
        // later calls.
        return entry?.secretKey ?: generateAesKey()
    }

    override suspend fun execute(): String {
        val encodedText = getKeyUsecase.run()
        val key = loadOrCreateKey()

        return if (encodedText != null) {
            decrypt(encodedText, key)
        } else {
            // No stored value yet: create a random one and save it encrypted
            val newEncrypted = encrypt(generateRandomString(), key)
            // The return value is ignored, and a failed save throws out of execute, so an unsaved
            // secret is not returned.
            saveKeyUsecase.processString(newEncrypted)
            // A 24-character value pads to 32 ciphertext bytes, or 48 bytes with the IV, and is
            // stored as 64 Base64 characters.
            decrypt(newEncrypted, key)
        }
    }
}
