/*
 * Builds the SDK dependencies by passing the given environment, network, configuration, logger and
 * storage to an SdkDependenciesImpl, which callers receive only as SdkDependencies.
 */
package app.retry

import config.BaseComponent
import app.environment.AppEnvironment
import com.calralia.sdk.database.di.StorageDependencies
import com.calralia.sdk.internal.di.SdkDependencies
import com.calralia.sdk.internal.network.contract.NetworkModule
import com.calralia.sdk.log.Logger

object SdkFactory {
    fun createDependencies(env: AppEnvironment, network: NetworkModule, configuration: BaseComponent, logger: Logger, storage: StorageDependencies): SdkDependencies {
        return SdkDependenciesImpl(network = network,  storage = storage, logger = logger, environment = env, configuration = configuration)
    }
}
