/*
 * Defines Ktor type-safe resource paths under export-sar/v1, where each nested class adds its
 * segment to its parent's path, e.g. export-sar/v1/7/download.
 */
package com.calralia.sdk.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("export-sar")
class ExportSar {
    @Serializable
    @Resource("v1")
    class V1(val parent: ExportSar = ExportSar()) {
        @Serializable
        @Resource("status")
        class Status(val parent: V1 = V1())

        @Serializable
        @Resource("{exportId}")
        class ExportId(val parent: V1 = V1(), val exportId: Int) {
            @Serializable
            @Resource("download")
            class Download(val parent: ExportId)
        }
    }
}
