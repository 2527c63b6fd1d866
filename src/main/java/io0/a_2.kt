/*
 * Singleton k1_2 whose a ranks itself 0, arguments passing j1_2.a.b as 1, all others -1.
 */
package io0

import fo0.j1_2
import fo0.k1_2

object a_2 : k1_2("package", false) {
    override fun a(visibility: k1_2): Int? = when {
        this === visibility -> 0
        j1_2.a.b(visibility) -> 1
        else -> -1
    }

    override fun b() = "public/*package*/"

    override fun d(): k1_2 = j1_2.g_2.c
}
