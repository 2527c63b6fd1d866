/*
 * Defines the string key for the corporate-SIM KYC argument.
 */
package com.calralia.util.broadcasts

const val ARGUMENT_RECEIVE_KYC_IS_CORPORATE: String = "is_corporate_sim"
