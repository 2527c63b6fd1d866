/*
 * Wires the issuing-bank lookup: a local and a remote data source feed one repository, and two
 * interactors are built on top of that repository. The HTTP client and the cached configuration
 * come from the SDK container; everything else resolves from this container. Because each entry is
 * lazy, asking for either interactor first builds the repository, which in turn builds both data
 * sources. Registration order therefore does not matter, as long as every entry is registered
 * before anything is resolved.
 */
package io.primer.android.banks.di

import io.primer.android.banks.implementation.rpc.data.datasource.LocalIssuingBankDataSource
import io.primer.android.banks.implementation.rpc.data.datasource.RemoteIssuingBankSuspendDataSource
import io.primer.android.banks.implementation.rpc.data.repository.IssuingBankDataRepository
import io.primer.android.banks.implementation.rpc.domain.BanksFilterInteractor
import io.primer.android.banks.implementation.rpc.domain.BanksInteractor
import io.primer.android.banks.implementation.rpc.domain.repository.IssuingBankRepository
import io.primer.android.core.data.datasource.BaseCacheDataSource
import io.primer.android.core.data.network.PrimerHttpClient
import io.primer.android.core.di.DependencyContainer
import io.primer.android.core.di.SdkContainer

/**
 * The sdk parameter is a function, so the SDK container is only read when a factory runs, not when
 * this container is built.
 */
internal class RpcContainer(
    private val sdk: () -> SdkContainer
) : DependencyContainer() {


    // Each dependency is registered lazily, so it is created once on first resolution.
    override fun registerDependencies() {
        // Each key pairs the class's JVM name with its KClass, and the factories below look
        // entries up with the same pair, so the two must stay in step.
        registeredTypes[DependencyContainer.Key(
            LocalIssuingBankDataSource::class.java.name,
            LocalIssuingBankDataSource::class
        )] = lazy { createLocalIssuingBankDataSource() }

        // The factory receives this container so it can resolve its own dependencies from the
        // entries registered here.
        val container = this
        registeredTypes[DependencyContainer.Key(
            RemoteIssuingBankSuspendDataSource::class.java.name,
            RemoteIssuingBankSuspendDataSource::class
        )] = lazy { createRemoteIssuingBankSuspendDataSource(container) }

        val container1 = this
        registeredTypes[DependencyContainer.Key(
            IssuingBankRepository::class.java.name,
            IssuingBankRepository::class
        )] = lazy { createIssuingBankRepository(container1) }

        val container2 = this
        registeredTypes[DependencyContainer.Key(
            BanksInteractor::class.java.name,
            BanksInteractor::class
        )] = lazy { createBanksInteractor(container2) }

        val container3 = this
        registeredTypes[DependencyContainer.Key(
            BanksFilterInteractor::class.java.name,
            BanksFilterInteractor::class
        )] = lazy { createBanksFilterInteractor(container3) }

    }

    @Suppress("TooManyFunctions")
    private fun createLocalIssuingBankDataSource(): LocalIssuingBankDataSource {
        return LocalIssuingBankDataSource()
    }

    /**
     * The HTTP client is taken from the SDK container, not from this one.
     */
    private fun createRemoteIssuingBankSuspendDataSource(
        container: RpcContainer
    ): RemoteIssuingBankSuspendDataSource {
        return RemoteIssuingBankSuspendDataSource(
            httpClient = (
                container.sdk()[
                    PrimerHttpClient::class.java.name,
                    PrimerHttpClient::class
                ]
                    )
        )
    }

    private fun createIssuingBankRepository(
        container: RpcContainer
    ): IssuingBankRepository {
        // The cached configuration is found by the string key "CACHED_CONFIGURATION" rather than a
        // class name, so that string must match the key the SDK container uses.
        return IssuingBankDataRepository(
            remoteIssuingBankDataSource = (
                container[
                    RemoteIssuingBankSuspendDataSource::class.java.name,
                    RemoteIssuingBankSuspendDataSource::class
                ]
                    ),
            localIssuingBankDataSource = (
                container[
                    LocalIssuingBankDataSource::class.java.name,
                    LocalIssuingBankDataSource::class
                ]
                    ),
            cachedConfigurationDataSource = (
                container.sdk()[
                    "CACHED_CONFIGURATION",
                    BaseCacheDataSource::class
                ]
                    )
        )
    }

    /**
     * This interactor and the filter interactor below resolve the repository through the same key,
     * so both wrap the single lazily created instance.
     */
    private fun createBanksInteractor(
        container: RpcContainer
    ): BanksInteractor {
        return BanksInteractor(
            repository = (
                container[
                    IssuingBankRepository::class.java.name,
                    IssuingBankRepository::class
                ]
                    )
        )
    }

    /**
     * Built the same way as the interactor above, from the shared repository entry.
     */
    private fun createBanksFilterInteractor(
        container: RpcContainer
    ): BanksFilterInteractor {
        return BanksFilterInteractor(
            repository = (
                container[
                    IssuingBankRepository::class.java.name,
                    IssuingBankRepository::class
                ]
                    )
        )
    }
}
