// The app-wide events a screen waits on (written from PackageDetailFragment, which collects them
// while resumed and drops its pending sign-in on any of them). Nothing in the tree sends one yet.
package appevents

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

object AppEventHandler {
    val events: SharedFlow<Any> = MutableSharedFlow()
}
