package com.calralia.util

import app.util.AppVersionInfo

class VersionNameRetrieverImpl : AppVersionInfo {
    override val versionName: String
        get() = "1.72.0"

    /**
     * Everything from the first dot on is removed, so "1.72.0" gives "1".
     */
    override val majorVersion: String
        get() = versionName.let { name -> name.removeRange(name.indexOf(".")..name.lastIndex) }
}
