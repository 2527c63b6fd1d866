/*
 * Enum of four lowercase constants: static, dial, sms and not_available.
 */
package com.calvania.calralia.shared.model

enum class MsiSdnType{
    static,
    dial,
    sms,
    not_available
}
