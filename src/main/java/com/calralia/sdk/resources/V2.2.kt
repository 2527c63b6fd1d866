package com.calralia.sdk.resources

import kotlinx.serialization.Serializable

@Serializable
@ReleaseVersionPathAnnotation("v2")
class V2 {

    @Serializable
    @ReleaseVersionPathAnnotation("compatible")
    class Compatible(val parent: V2 = V2()) {

        @Serializable
        @ReleaseVersionPathAnnotation("devices")
        class Devices(val parent: Compatible = Compatible()) {

            /**
             * The "{deviceModelName}" segment matches the constructor property of the same name;
             * renaming either one breaks the link between the path template and its value.
             */
            @Serializable
            @ReleaseVersionPathAnnotation("{deviceModelName}")
            class DeviceModelNameRes(val parent: Devices = Devices(), val deviceModelName: String)
        }
    }

    @Serializable
    @ReleaseVersionPathAnnotation("contents")
    class Contents(val parent: V2 = V2()) {
        @Serializable
        @ReleaseVersionPathAnnotation("{key}")
        class Key(val parent: Contents = Contents(), val key: String)
    }

}
