package com.calralia.sdk.model

// Names a package by its id (or slug) as the path takes it.
data class PackageIdRequest(val packageId: String) {
    val id: String get() = packageId
}
