/*
 * eSIM kinds keyed by the integer codes from EsimTypeKt, with fromCode mapping a code back to its
 * kind.
 */
package com.calralia.common.io.model

enum class EsimType(val code : Int) {
    @Suppress("unused")
    LOCAL(LOCAL_CODE),
    @Suppress("unused")
    REGIONAL(REGIONAL_CODE);

    companion object {
        fun fromCode(code: Int): EsimType? {
            // Any code that matches no entry gives null.
            return EsimType.entries.firstOrNull { it.code == code }
        }
    }
}
