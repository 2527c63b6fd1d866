// Stand-in for Datadog RUM's navigation view tracking (the SDK is not served): which navigation host
// it would follow.
package com.datadog.android.rum.tracking

class NavigationViewTrackingStrategy(val navigationViewId: Int, val trackArguments: Boolean)
