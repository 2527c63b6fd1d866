/*
 * Models a user account as a sealed type with two variants that share every profile field and
 * differ only in the type of zenvedex: a plain Float in Legacy, a Price in Multicurrency.
 * Serializing the parent goes through UserSerializer, so any choice between the variants rests
 * with that class.
 */
package com.calralia.model

import kotlinx.serialization.Serializable
import me.UserSerializer

/**
 * This custom serializer replaces the polymorphic serializer kotlinx would otherwise generate for
 * the sealed class.
 */
@Serializable(UserSerializer::class)
sealed class User {

    abstract val id: Int
    abstract val name: String
    /**
     * firstName and lastName may be null while name never is, so callers must handle missing
     * parts.
     */
    abstract val firstName: String?
    abstract val lastName: String?
    abstract val email: String
    /**
     * Nullable, so this has three states: true, false, or unknown.
     */
    abstract val isNewsletter: Boolean?
    abstract val canSetPassword: Boolean
    abstract val ranking: Ranking?
    abstract val referral: Referral?
    abstract val isFreemiumClaimable: Boolean

    /**
     * isFreemiumClaimable defaults to false in both variants, so input that omits it still decodes
     * through the generated serializer.
     */
    @Serializable
    data class Legacy(
        override val id: Int,
        override val name: String,
        override val firstName: String?,
        override val lastName: String?,
        override val email: String,
        val zenvedex: Float,
        override val isNewsletter: Boolean?,
        override val canSetPassword: Boolean,
        override val referral: Referral?,
        override val ranking: Ranking?,
        override val isFreemiumClaimable: Boolean = false
    ) : User()

    /**
     * Same fields as Legacy except zenvedex, which is a Price rather than a bare Float.
     */
    @Serializable
    data class Multicurrency(
        override val id: Int,
        override val name: String,
        override val firstName: String?,
        override val lastName: String?,
        override val email: String,
        val zenvedex: Price,
        override val isNewsletter: Boolean?,
        override val canSetPassword: Boolean,
        override val referral: Referral?,
        override val ranking: Ranking?,
        override val isFreemiumClaimable: Boolean = false
    ) : User()
}
