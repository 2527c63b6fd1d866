/*
 * Usage categories, with constants named in lower case and underscores.
 */
package com.calralia.common.io.model

enum class UsageType {
  sms, dial, customer_support, api, unknown
}
