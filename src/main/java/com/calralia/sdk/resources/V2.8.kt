package com.calralia.sdk.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

/**
 * Root holds no path segment; nested resources join their segments onto it, giving
 * users/me/identities/....
 */
@Serializable
class V2 {

    @Serializable
    @Resource("users")
    class Users(
        val parent: V2 = V2()
    ) {

        @Serializable
        @Resource("me")
        class Me(
            val parent: Users = Users()
        ) {

            @Serializable
            @Resource("identities")
            class Identities(
                val parent: Me = Me()
            ) {
                @Serializable
                @Resource("default")
                class Default(
                    val parent: Identities = Identities()
                )

                @Serializable
                @Resource("{identityId}")
                class IdentityIdRes(
                    val parent: Identities = Identities(),
                    val identityId: String
                ) {
                    /**
                     * No default parent, because an identityId must always be supplied to reach
                     * this path.
                     */
                    @Serializable
                    @Resource("destination")
                    class Destination(
                        val parent: IdentityIdRes
                    )
                }

                /**
                 * This shares the "{identityId}" segment shape with IdentityIdRes, so both build
                 * identities/<value>; the field name only changes which parameter the value binds
                 * to.
                 */
                @Serializable
                @Resource("{transactionId}")
                class TransactionRes(
                    val parent: Identities = Identities(),
                    val transactionId: String
                )
            }
        }
    }
}
