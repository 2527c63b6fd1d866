/*
 * Four usage kinds whose lowercase constant names are their literal name() strings.
 */
package com.calvania.calralia.shared.model

enum class UsageType() {
    sms,
    dial,
    customer_support,
    api
}
