/*
 * Returns the given NavHostController itself, without wrapping it.
 */
package auth.nav

import androidx.navigation.NavHostController

fun asNavController(value: NavHostController): NavHostController = value
