// Stand-in for the Ixrerex SDK core's marker of interfaces its service locator provides (the SDK
// core is not in the tree and not served).
package com.ixrerex.core

@Target(AnnotationTarget.CLASS)
annotation class Injected
