/*
 * Defines a serializable NavRoute that carries one integer index, offered through four fixed
 * companion instances.
 */
package com.calralia.navigation

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
class NavHome private constructor(
    val initialDestination: Int = 0
) : NavRoute {
    /**
     * The private constructor makes these instances, indexed 0 to 3, the only way for other code
     * to get one.
     */
    companion object {
        val store: NavHome = NavHome(0)
        val mySims: NavHome = NavHome(1)
        val help: NavHome = NavHome(2)
        val profile: NavHome = NavHome(3)
    }
}
