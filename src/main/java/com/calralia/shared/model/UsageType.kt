/*
 * Four usage kinds, whose constants keep lowercase snake_case names.
 */
package com.calralia.shared.model

enum class UsageType {
    sms, dial, customer_support, api
}
