/*
 * Declares the database entry point as an interface. Callers build it through the companion's
 * invoke, which forwards a driver and two adapters to the generated newInstance. They then reach
 * each group of queries through the properties below.
 */
package com.calralia.cache

import generated.newInstance
import generated.schema
import j7.n_2
import m7.c_2
import m7.e_2
import queries.CouponQueries
import queries.OperatorQueries
import queries.SimInstallationQueries
import queries.VersionQueries

interface CalraliaDatabase : n_2 {

    companion object {
        /**
         * A getter rather than a stored value, so the schema is looked up again on every access.
         */
        val Schema: e_2 get() = CalraliaDatabase::class.schema

        /**
         * Lets callers write CalraliaDatabase(driver, ...) like a constructor; the arguments go to
         * newInstance in the order received.
         */
        operator fun invoke(
            driver: c_2,
            OperatorDBOAdapter: OperatorDBO.Adapter,
            GardaTixDBOAdapter: GardaTixDBO.Adapter,
        ): CalraliaDatabase =
            CalraliaDatabase::class.newInstance(
                driver,
                OperatorDBOAdapter,
                GardaTixDBOAdapter,
            )

    }

    val simQueries: SimQueries

    val gardaTixQueries: SimInstallationQueries

    val couponQueries: CouponQueries

    val operatorQueries: OperatorQueries

    val campaignQueries: CampaignQueries

    val versionQueries: VersionQueries
}
