/*
 * Two package kinds, each carrying its lowercase string form.
 */
package com.calvania.calralia.shared.type

enum class PackageType(val type: String) {
    TOPUP("topup"),
    SIM("sim")
}
