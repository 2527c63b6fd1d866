package com.calralia.sdk.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
class V2 {
    @Serializable
    class Users(
        private val parent: V2 = V2(),
    ) {
        @Serializable
        class Me(
            private val parent: Users = Users(),
        ) {
            /**
             * Ktor builds the path by walking the parent properties; the default parents let each
             * outer level be built without arguments.
             */
            @Serializable
            @Resource("packages")
            class Packages(
                private val parent: Me = Me(),
            ) {
                // The package ID fills the path template segment.
                @Serializable
                @Resource("{packageId}")
                class PackageIdRes(
                    private val parent: Packages = Packages(),
                    private val packageId: String,
                ) {
                    /**
                     * Identity's parent has no default, so building it always needs a PackageIdRes
                     * and therefore a package ID.
                     */
                    @Serializable
                    @Resource("identity")
                    class Identity(
                        private val parent: PackageIdRes,
                    )

                }

            }

        }

    }

}
