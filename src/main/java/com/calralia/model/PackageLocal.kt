package com.calralia.model

import kotlinx.serialization.Serializable
import me.PackageLocalSerializer

/**
 * Encoding and decoding go through PackageLocalSerializer, so that serializer decides which
 * subclass is built.
 */
@Serializable(with = PackageLocalSerializer::class)
sealed class PackageLocal {
    abstract val id: Int
    abstract val title: String

    /**
     * Returns either variant's list typed as List<Any>, so callers must cast elements; a new
     * subclass must be added to this when.
     */
    val allPackages: List<Any> get() = when (this) {
        is Multicurrency -> packages
        is Legacy -> packages
    }

    @Serializable
    data class Legacy(
        override val id: Int,
        override val title: String,
        val image: Image,
        val packages: List<Package.Legacy>,
        val slug: String?,
    ) : PackageLocal()

    /**
     * Differs from Legacy only in its package element type.
     */
    @Serializable
    data class Multicurrency(
        override val id: Int,
        override val title: String,
        val image: Image,
        val packages: List<Package.Multicurrency>,
        val slug: String?,
    ) : PackageLocal()
}
