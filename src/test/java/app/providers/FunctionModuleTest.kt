package app.providers

import app.datasource.wrap
import app.di2.DispatcherProvider
import app.endpoint.Endpoint
import app.endpoint.EndpointResolver
import app.endpoint.EndpointSaver
import app.environment2.Environment2
import dispatch.CardsDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class FunctionModuleTest {

    @Test
    fun theEndpointSavedInDevOptionsIsTheHostTheSdkIsGiven() = runBlocking {
        val dispatchers = DispatcherProvider { Dispatchers.Unconfined }
        val store = CardsDispatcher.policy.wrap()
        EndpointSaver(store, dispatchers).saveEndpoint(Endpoint.PreProd)

        // The graph hands this raw function to AppModule.provideSdk, which reads an Environment2 from it.
        @Suppress("UNCHECKED_CAST")
        val environment = FunctionModule.provideFunction(EndpointResolver(store, dispatchers, Endpoint.Production.value))
            as suspend () -> Environment2

        assertEquals(Endpoint.PreProd.value, environment().url)
    }
}
