package com.calralia.sdk.resources

import kotlinx.serialization.Serializable

/**
 * Each nested class keeps a reference to its parent instance, so a leaf holds the whole chain of
 * resources above it.
 */
@Serializable
class V2 {
    @Serializable
    class Users(
        private val parent: V2 = V2()
    ) {
        @Serializable
        @ReleaseVersionPathAnnotation("me")
        class Me(
            private val parent: Users = Users()
        ) {
            /**
             * The nullable type defaults to null, so it can be left out when building a sims
             * resource.
             */
            @Serializable
            @ReleaseVersionPathAnnotation("sims")
            class SimsRes(
                private val parent: Me = Me(),
                private val type: String? = null
            ) {
                /**
                 * The simId placeholder has no default, so every SimIdRes must name a sim id,
                 * while the levels above it can all be built from defaults alone.
                 */
                @Serializable
                @ReleaseVersionPathAnnotation("{simId}")
                class SimIdRes(
                    private val parent: SimsRes = SimsRes(),
                    private val simId: Int
                ) {
                    @Serializable
                    @ReleaseVersionPathAnnotation("usage")
                    class Usage(
                        private val parent: SimIdRes
                    )

                    @Serializable
                    @ReleaseVersionPathAnnotation("installation")
                    class Installation(
                        private val parent: SimIdRes,
                        private val format: String? = null
                    )

                    @Serializable
                    @ReleaseVersionPathAnnotation("birthday")
                    class Birthday(
                        private val parent: SimIdRes
                    )
                }
            }
        }
    }
}
