/*
 * Holds a version string supplied at construction and returns it unchanged on request.
 */
package app.profile

import androidx.lifecycle.ViewModel

class AppVersionViewModel(
    private val appVersion: String
) : ViewModel() {
    fun getAppVersion(): String = appVersion
}
