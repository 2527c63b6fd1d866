// Stand-in for the Ixrerex SDK core's static-model type (the SDK core is not in the tree and not
// served): the kind of the settings models the SDK reads from its configuration answer.
package com.ixrerex.core.model

interface StaticModel
