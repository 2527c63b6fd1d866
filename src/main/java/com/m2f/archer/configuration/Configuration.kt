/*
 * Wraps a Settings value and exposes each property through read-through getters, so a
 * Configuration can stand wherever Settings is expected. createOperator turns a main and a store
 * DataSource into an executor that picks a repository by operation type. executeDefault runs that
 * executor as main-then-store. The companion holds one shared default and builds cache-ignoring
 * configurations.
 */
package com.m2f.archer.configuration

import kotlin.time.Instant

import cache.Cache

import datasource.DataSource

import executor.OperationExecutor

import operation.MainOperation
import operation.MainThenStoreOperation
import operation.StoreOperation
import operation.StoreThenMainOperation

import repository.MainThenStoreRepository
import repository.Repository
import repository.StoreThenMainRepository
import repository.repositoryOf

public open class Configuration (settings: Settings) : Settings {

    private val self = settings

    /**
     * Getters read self on every access instead of storing copies, so each returns whatever the
     * wrapped Settings gives at that moment.
     */
    override val time: Instant
        get() = self.time
    override val logger: (String) -> Unit
        get() = self.logger
    override val cache: Cache
        get() = self.cache
    override val isCacheIgnored: Boolean
        get() = self.isCacheIgnored
    override val errorHandler: (Throwable) -> Unit
        get() = self.errorHandler

    /**
     * Single-source operations get a plain repository. Combined ones receive both sources in the
     * order their names give, plus errorHandler, and the store-first one also gets logger.
     */
    public fun createOperator(
        main: DataSource,
        store: DataSource,
    ): OperationExecutor = OperationExecutor { operation ->
        when (operation) {
            is MainOperation -> repositoryOf(main)
            is StoreOperation -> repositoryOf(store)
            is MainThenStoreOperation -> MainThenStoreRepository(main, store, errorHandler)
            is StoreThenMainOperation -> StoreThenMainRepository(store, main, logger, errorHandler)
        }
    }

        /**
     * Executes the operation returning a [Repository] that handles its execution.
     *
     * @param store the [DataSource] used for getting a stored response.
     */
    public fun DataSource.executeDefault(
        store: DataSource,
    ): Repository = createOperator(main = this, store = store).execute(MainThenStoreOperation)

    public companion object Companion {

        /**
         * Default configuration
         */
        public val default: Configuration
            get() = defaultInstance()

        // Created once, so default returns the same instance each time.
        private val DEFAULT = Configuration(Settings.default)

        private fun defaultInstance() = DEFAULT 

        /**
         * Configuration that ignores the cache used to store responses.
         */
        public fun ignoreCache(
            settings: Settings = Settings.default,
        ): Configuration = Configuration(CacheIgnoringSettings(settings = settings)) 

        private class CacheIgnoringSettings(
            settings: Settings,
        ) : Settings by settings {
            // Delegation forwards every other Settings member to the wrapped settings; only this
            // flag is overridden.
            override val isCacheIgnored: Boolean = true
        }
    }
}
