/*
 * Builds a keystore crypto manager whose load-key and save-key use cases both go through one
 * SharedPreferencesStore over the "crypto" preferences file. Each value is passed through
 * JsonStringSerializer on the way in and out.
 */
package app.di2

import android.content.Context
import com.calralia.common.io.security.createGetKeyUsecase
import com.calralia.common.io.security.KeyStoreOperation
import com.calralia.common.io.security.KeystoreCryptoManager
import com.calralia.common.io.security.createSaveKeyUsecase
import app.datasource.wrap
import app.flow.SharedPreferencesStore

/**
 * Factory to create the keystore crypto manager
 * backed by the "crypto" shared preferences.
 */
object KeystoreCryptoFactory {

    fun createCryptoManager(context: Context): KeyStoreOperation {
        // MODE_PRIVATE keeps the file readable only by this app.
        val sharedPreferences = context.getSharedPreferences("crypto", Context.MODE_PRIVATE)
        val stringSerializer = JsonStringSerializer()
        val store = SharedPreferencesStore(
            sharedPreferences = sharedPreferences,
            prefix = "",
            bijection = stringSerializer
        )
        // wrap() is called once for each use case, but both results wrap the same store.
        return KeystoreCryptoManager(
            getKeyUsecase = createGetKeyUsecase(store.wrap()),
            saveKeyUsecase = createSaveKeyUsecase(store.wrap())
        )
    }
}
