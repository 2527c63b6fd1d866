// Stand-in for the Ixrerex SDK's credential (the SDK is not in the tree and not served): the data
// its callers read, the credential's id.
package com.ixrerex.sdk.credentials

open class IxrerexCredential(val data: Data) {
    class Data(val id: String)
}
