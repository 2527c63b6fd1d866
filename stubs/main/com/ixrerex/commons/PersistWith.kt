// Stand-in for the Ixrerex SDK core's persistence annotation (the SDK core is not in the tree and not
// served): the key a static model is stored under.
package com.ixrerex.commons

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class PersistWith(val value: String)
