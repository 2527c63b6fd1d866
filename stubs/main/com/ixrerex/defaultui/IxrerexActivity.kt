// Stand-in for the Ixrerex SDK's scan activity (the vendor's SDK is not served and its servers are
// not rebuilt): it scans nothing and returns at once with an unsuccessful result, so the app's
// flow sees the verification as not done.
package com.ixrerex.defaultui

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import com.ixrerex.sdk.result.IxrerexResult

class IxrerexActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shutdown()
    }

    fun shutdown() {
        val result = IxrerexResult(false, IxrerexResult.Error("unavailable", "Identity verification is not available"))
        setResult(RESULT_CANCELED, Intent().putExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_RESULT", result))
        finish()
    }
}
