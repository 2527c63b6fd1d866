/*
 * Singleton k1_2 whose a gives 0 for itself, null for j1_2.b_2.c, 1 when j1_2.a.b passes, else -1.
 */
package io0

import fo0.j1_2
import fo0.k1_2

object b_2 : k1_2("protected_and_package", true) {
    override fun a(visibility: k1_2): Int? = when {
        this == visibility -> 0
        visibility === j1_2.b_2.c -> null
        j1_2.a.b(visibility) -> 1
        else -> -1
    }

    override fun b() = "protected/*protected and package*/"

    override fun d(): k1_2 = j1_2.g_2.c
}
