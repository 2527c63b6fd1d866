// Stand-in for the Ixrerex SDK's credential-part kinds (the SDK is not in the tree and not served):
// the sides of a credential that the tree's scan code names.
package com.ixrerex.sdk.enums

enum class IxrerexCredentialPart { FRONT, BACK, DOCUMENT }
