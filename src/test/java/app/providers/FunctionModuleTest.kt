package app.providers

import app.datasource.Deferred
import app.di2.DispatcherProvider
import app.endpoint.Endpoint
import app.endpoint.EndpointResolver
import app.environment2.Environment2
import app.fetch.flow.ConfiguredRaiser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class FunctionModuleTest {

    @Test
    fun theEndpointSavedInDevOptionsIsTheHostTheSdkIsGiven() = runBlocking {
        val dispatchers = DispatcherProvider { Dispatchers.Unconfined }
        // The dev options' store, holding the endpoint picked there.
        val saved = object : Deferred {
            override suspend fun fetch(raiser: ConfiguredRaiser, payload: Any?): Any? = Endpoint.PreProd
        }

        // The graph hands this raw function to AppModule.provideSdk, which reads an Environment2 from it.
        @Suppress("UNCHECKED_CAST")
        val environment = FunctionModule.provideFunction(EndpointResolver(saved, dispatchers, Endpoint.Production.value))
            as suspend () -> Environment2

        assertEquals(Endpoint.PreProd.value, environment().url)
    }
}
