package com.calralia.sdk.resources

import kotlinx.serialization.Serializable

@Serializable
class V2 {

    @Serializable
    @ReleaseVersionPathAnnotation("user")
    class UserRes(private val parent: V2 = V2()) {

        @Serializable
        @ReleaseVersionPathAnnotation("me")
        class Me(private val parent: UserRes = UserRes()) {

            @Serializable
            @ReleaseVersionPathAnnotation("package")
            class Package(private val parent: Me = Me()) {

                /**
                 * The "{packageId}" segment is a placeholder; packageId has no default and must
                 * always be given.
                 */
                @Serializable
                @ReleaseVersionPathAnnotation("{packageId}")
                class PackageIdRes(
                    private val parent: Package = Package(),
                    private val packageId: String
                ) {

                    /**
                     * Reminders has no default parent, so it can only be built from a PackageIdRes
                     * that already carries a packageId.
                     */
                    @Serializable
                    @ReleaseVersionPathAnnotation("reminders")
                    class Reminders(
                        private val parent: PackageIdRes
                    )
                }
            }
        }
    }

    /**
     * Unlike its siblings, Users has no path annotation.
     */
    @Serializable
    class Users(private val parent: V2 = V2())

}
