/*
 * Declares how configuration is fetched under a cache policy and how the currently held
 * configuration is read.
 */
package io.primer.android.configuration.domain.repository

import io.primer.android.configuration.domain.CachePolicy
import io.primer.android.configuration.domain.model.Configuration

internal interface ConfigurationRepository {
    suspend fun fetchConfiguration(cachePolicy: CachePolicy): Any?

    fun getConfiguration(): Configuration?
}
