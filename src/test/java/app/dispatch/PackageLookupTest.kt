/*
 * Tests the package data source built by PackageLookup.createPackageSource over the stub backend's
 * client. It checks three answers in turn: a known package, an unknown one and a stopped server.
 */
package app.dispatch

import stubs.client
import app.di2.DispatcherProvider
import app.source.DataSource
import arrow.core.Either
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubBackend

// The package data source that the package screens read, over the app's API client and the stub.
@RunWith(RobolectricTestRunner::class)
class PackageLookupTest {

    private val stub = StubBackend.start()
    /**
     * With Unconfined, the source's work runs on the runBlocking thread.
     */
    private val source = PackageLookup.createPackageSource(DispatcherProvider { Dispatchers.Unconfined },
        stub.client())

    @After
    fun stop() = stub.close()

    @Test
    fun aPackageIsFoundAnUnknownOneIsAnErrorAndNoServerIsNoConnection() = runBlocking {
        // Package "100" comes back as Right with id 100.
        assertEquals(100, (source.fetch("100") as Either.Right).value.id)
        // The stub knows no package "999", and the source turns that into GenericError.
        assertTrue((source.fetch("999") as Either.Left).value is DataSource.Error.GenericError)
        // Stopping the stub in the test makes the next fetch fail to connect, which gives
        // NoConnection; stop closes it again afterwards.
        stub.close()
        assertEquals(Either.Left(DataSource.Error.NoConnection), source.fetch("100"))
    }
}
