// Test helper: the runner of a test that starts the manifest's own application (CalraliaApp). As on a device, the
// manifest's content providers are installed before the application's onCreate (Robolectric leaves them out unless
// asked; FirebaseInitProvider starts Firebase from the build's google-services settings there), and the device's
// AndroidKeyStore, which Robolectric has not, stands as an empty in-memory key store (keys are made by nothing here,
// so the app's key generation fails as it does without one and its encryption key is none).
package robolectric

import java.lang.reflect.Method
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.Security
import java.security.cert.Certificate
import java.util.Collections
import java.util.Date
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

class AppStartRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    private fun installProviders(sandbox: Sandbox, install: Boolean) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.java).invoke(environment, install)
    }

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        if (Security.getProvider(AndroidKeyStore.NAME) == null) Security.addProvider(AndroidKeyStore())
        // Crashlytics, started with Firebase, hands an uncaught failure on to the default handler, and ends the JVM
        // when there is none: the JVM's own printing stands as one. It is set anew for each test: left as the last
        // test's Crashlytics set it, each test's handler wrapped the one before, and a failure on a thread (a former
        // test's Firebase work finding its app deleted) waited on every one of them in turn, holding Firebase's shared
        // background threads, so that later tests' token fetches and Crashlytics' own start never ran.
        printUncaughtFailures()
        installProviders(sandbox, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        super.afterTest(method, bootstrappedMethod)
        installProviders(getSandbox(method), false)
    }

    private class AndroidKeyStore : Provider(NAME, "1.0", "the device's key store, empty and in memory") {
        init {
            putService(object : Service(this, "KeyStore", NAME, Store::class.java.name, null, null) {
                override fun newInstance(constructorParameter: Any?): Any = Store()
            })
        }

        companion object {
            const val NAME = "AndroidKeyStore"
        }
    }

    private class Store : KeyStoreSpi() {
        private val entries = mutableMapOf<String, KeyStore.Entry>()
        override fun engineGetKey(alias: String, password: CharArray?): Key? = (entries[alias] as? KeyStore.SecretKeyEntry)?.secretKey
        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? = entries[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            entries[alias] = KeyStore.SecretKeyEntry(key as javax.crypto.SecretKey)
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { entries.remove(alias) }
        override fun engineAliases(): java.util.Enumeration<String> = Collections.enumeration(entries.keys.toList())
        override fun engineContainsAlias(alias: String) = alias in entries
        override fun engineSize() = entries.size
        override fun engineIsKeyEntry(alias: String) = alias in entries
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: java.io.OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: java.io.InputStream?, password: CharArray?) = Unit
    }
}

/** The JVM's own printing of a thread's uncaught failure, as the default handler. */
fun printUncaughtFailures() = Thread.setDefaultUncaughtExceptionHandler { thread, error ->
    System.err.print("Exception in thread \"${thread.name}\" ")
    error.printStackTrace(System.err)
}
