/*
 * Pairs each network-generation constant with a fixed string held in type.
 */
package com.calvania.calralia.shared.model

enum class ServiceTypeEnum(val type: String) {
    THREEG("3G"),
    FOURG("4G"),
    FIVEG("5G"),
    LTE("LTE")
}
