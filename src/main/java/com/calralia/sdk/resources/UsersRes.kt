/*
 * Declares Ktor type-safe resource routes under users/me. Each nested class holds its parent, so
 * its path is the chain of parent paths; for example, SetupIntent with simId 7 resolves to
 * users/me/sims/7/renewals/setup-intent.
 */
package com.calralia.sdk.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("users")
internal class UsersRes {

    @Serializable
    @Resource("me")
    class Me(
        private val parent: UsersRes = UsersRes(),
    ) {

        @Serializable
        @Resource("sims")
        class Sims(
            private val parent: Me = Me(),
        ) {

            /**
             * simId fills the {simId} path segment, and parent defaults to Sims(), so callers only
             * supply the id.
             */
            @Serializable
            @Resource("{simId}")
            class SimIdRes(
                private val parent: Sims = Sims(),
                private val simId: Int,
            ) {

                /**
                 * With no default parent here, callers must pass a SimIdRes that carries the
                 * simId.
                 */
                @Serializable
                @Resource("renewals")
                class Renewals(
                    private val parent: SimIdRes,
                ) {

                    @Serializable
                    @Resource("setup-intent")
                    class SetupIntent(
                        private val parent: Renewals,
                    )
                }
            }
        }

        /**
         * Because parent defaults to Me(), Freemium() alone maps to users/me/freemium.
         */
        @Serializable
        @Resource("freemium")
        class Freemium(
            private val parent: Me = Me(),
        )

        /**
         * Defaults its parent like Freemium, mapping to users/me/export-sar.
         */
        @Serializable
        @Resource("export-sar")
        class ExportSar(
            private val parent: Me = Me(),
        )
    }
}
