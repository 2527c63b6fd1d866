/*
 * Defines the intent action string for broadcasting a received KYC notification.
 */
package com.calvania.calralia.util.broadcasts

const val ACTION_RECEIVE_KYC_NOTIFICATION = "action_receive_kyc_notification"
