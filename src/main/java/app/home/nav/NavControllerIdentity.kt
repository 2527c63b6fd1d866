/*
 * Returns the given NavHostController as is, without wrapping it.
 */
package app.home.nav

import androidx.navigation.NavHostController

fun identity(value: NavHostController): NavHostController = value
