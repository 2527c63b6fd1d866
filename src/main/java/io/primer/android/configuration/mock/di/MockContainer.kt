/*
 * Wires the mock-configuration dependencies in a chain. The remote finalize data source is built
 * from the SDK's HTTP client. The repository combines the SDK's cached configuration with that
 * data source, and both interactors and the delegate are built on top of it. Each entry is a
 * Kotlin lazy, so its factory runs only when the value is first accessed and the result is then
 * cached. Because of this, the order of registration does not constrain dependencies between
 * entries.
 */
package io.primer.android.configuration.mock.di

import io.primer.android.configuration.data.model.ConfigurationData
import io.primer.android.configuration.mock.data.datasource.RemoteFinalizeMockedFlowDataSource
import io.primer.android.configuration.mock.data.repository.MockDataConfigurationRepository
import io.primer.android.configuration.mock.domain.FinaliseMockedFlowInteractor
import io.primer.android.configuration.mock.domain.MockConfigurationInteractor
import io.primer.android.configuration.mock.domain.repository.MockConfigurationRepository
import io.primer.android.configuration.mock.presentation.MockConfigurationDelegate
import io.primer.android.core.data.datasource.BaseCacheDataSource
import io.primer.android.core.data.network.PrimerHttpClient
import io.primer.android.core.di.DependencyContainer
import io.primer.android.core.di.SdkContainer

/**
 * The SDK container is passed as a function and is called only when a factory runs, not when this
 * container is constructed.
 */
internal class MockContainer(private val sdk: () -> SdkContainer) : DependencyContainer() {
    /**
     * Register all Mock Configuration dependencies
     */
    override fun registerDependencies() {
        // Each key pairs the type's JVM class name with its KClass, so a lookup must use the same
        // type that was registered here.
        registeredTypes[Key(RemoteFinalizeMockedFlowDataSource::class.java.name, RemoteFinalizeMockedFlowDataSource::class)] = lazy {
            createRemoteFinalizeMockedFlowDataSource(
                this
            )
        }
        // This is registered under the repository interface, so anything that resolves
        // MockConfigurationRepository gets a MockDataConfigurationRepository.
        registeredTypes[Key(MockConfigurationRepository::class.java.name, MockConfigurationRepository::class)] = lazy {
            createMockConfigurationRepository(
                this
            )
        }
        registeredTypes[Key(MockConfigurationInteractor::class.java.name, MockConfigurationInteractor::class)] = lazy {
            createMockConfigurationInteractor(
                this
            )
        }
        registeredTypes[Key(MockConfigurationDelegate::class.java.name, MockConfigurationDelegate::class)] = lazy {
            createMockConfigurationDelegate(
                this
            )
        }
        // This interactor and MockConfigurationInteractor resolve the same lazy repository entry,
        // so they share one repository instance.
        registeredTypes[Key(FinaliseMockedFlowInteractor::class.java.name, FinaliseMockedFlowInteractor::class)] = lazy {
            createFinaliseMockedFlowInteractor(
                this
            )
        }
    }

    /**
     * The factories take the container as a parameter because companion members have no outer
     * instance of their own.
     */
    private companion object {
        fun createRemoteFinalizeMockedFlowDataSource(mockedContainer: MockContainer) = RemoteFinalizeMockedFlowDataSource(
            mockedContainer.sdk().resolve<PrimerHttpClient>()
        )

        /**
         * The configuration cache is resolved from the SDK container under the name
         * "CACHED_CONFIGURATION". The remote data source is resolved from this container.
         */
        fun createMockConfigurationRepository(mockedContainer: MockContainer) = MockDataConfigurationRepository(
            mockedContainer.sdk().resolve<BaseCacheDataSource<ConfigurationData, ConfigurationData>>(
                "CACHED_CONFIGURATION"
            ),
            mockedContainer.resolve<RemoteFinalizeMockedFlowDataSource>()
        )

        fun createMockConfigurationInteractor(mockedContainer: MockContainer) = MockConfigurationInteractor(
            mockedContainer.resolve<MockConfigurationRepository>()
        )

        /**
         * This resolves the interactor lazily, which in turn creates the repository and data
         * source on first use if they do not exist yet.
         */
        fun createMockConfigurationDelegate(mockedContainer: MockContainer) = MockConfigurationDelegate(
            mockedContainer.resolve<MockConfigurationInteractor>()
        )

        fun createFinaliseMockedFlowInteractor(mockedContainer: MockContainer) = FinaliseMockedFlowInteractor(
            mockedContainer.resolve<MockConfigurationRepository>()
        )
    }
}
