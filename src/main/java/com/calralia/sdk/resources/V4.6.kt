package com.calralia.sdk.resources

import kotlinx.serialization.Serializable

@Serializable
class V4() {
    @Serializable
    @AuthVerifyPathAnnotation("packages")
    class Packages(private val parent: V4 = V4()) {
        @Serializable
        @AuthVerifyPathAnnotation("{packageId}")
        class PackageIdRes(private val packageId: String, private val parent: Packages = Packages())
    }

    @Serializable
    @AuthVerifyPathAnnotation("operator")
    class OperatorRes(private val parent: V4 = V4()) {
        @Serializable
        @AuthVerifyPathAnnotation("{id}")
        class OperatorIdRes(private val id: String, private val parent: OperatorRes = OperatorRes()) {
            @Serializable
            @AuthVerifyPathAnnotation("package")
            class PackageRes(private val parent: OperatorIdRes, private val type: String = "topup")
        }
    }
}
