/*
 * Declares one compile-time string constant, used as the key for a corporate-SIM argument.
 */
package com.calralia.util

const val ARGUMENT_RECEIVE_KYC_IS_CORPORATE = "is_corporate_sim"
