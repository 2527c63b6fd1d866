/*
 * Returns a fixed version name and derives its major part.
 */
package com.calralia.util

import app.util.AppVersionInfo

class VersionNameRetrieverImpl : AppVersionInfo {
    override fun getVersionName(): String = "1.72.0"

    /**
     * Removes everything from the first dot onward, so "1.72.0" becomes "1".
     */
    override fun getMajorVersion(): String = getVersionName().let { name -> name.removeRange(name.indexOf(".")..name.lastIndex) }
}
