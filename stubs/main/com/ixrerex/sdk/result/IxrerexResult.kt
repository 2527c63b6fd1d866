// Stand-in for the Ixrerex SDK's scan result (the vendor's SDK is not served): what its activity
// hands back under EXTRA_RESULT, a success flag or an error.
package com.ixrerex.sdk.result

import java.io.Serializable

class IxrerexResult(val isSuccess: Boolean, val error: Error?) : Serializable {
    class Error(val code: String, val message: String?) : Serializable
}
