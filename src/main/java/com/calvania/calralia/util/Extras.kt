/*
 * Holds shared constants, mostly string keys named as extras, plus one Int request code, login
 * provider names, a store URL prefix and card error messages.
 */
package com.calvania.calralia.util

const val EXTRA_START_DESTINATION = "extra_start_destination"
const val EXTRA_NAV_FRAGMENT_ID = "extra_nav_fragment_id"
const val EXTRA_NAV_GRAPH = "extra_nav_graph"

/**
 * The value "sim_id" does not follow the name, and it differs from EXTRA_SIM_ID's "extra_sim_id",
 * so the two keys do not read each other's values.
 */
const val EXTRA_ID = "sim_id"
const val EXTRA_ESIM_ACTION = "extra_esim_action"
const val EXTRA_ESIM_ACTION_IS_ARCHIVED = "extra_esim_action_is_archived"
const val EXTRA_SIM_INSTALLATION = "extra_sim_installation"
const val EXTRA_URL = "extra_url"
const val EXTRA_TITLE = "extra_title"
const val EXTRA_BUNDLE = "extra_bundle"
const val EXTRA_ACTIVATION_CODE = "extra_activationCode"
const val GOOGLE = "GOOGLE"
const val FACEBOOK = "FACEBOOK"
const val FIRST = "first"
const val EXTRA_HAVE_VOUCHER = "extra_isHaveVoucher"
const val EXTRA_SIM = "extra_sim"
const val EXTRA_ACCOUNT_DELETE_REASON_ID = "extra_account_delete_reason_id"
const val EXTRA_ACCOUNT_DELETE_REASON_MESSAGE = "extra_account_delete_reason_message"
const val EXTRA_LANGUAGE = "extra_language"
const val EXTRA_VOUCHER = "extra_voucher"
const val EXTRA_REWARD = "extra_reward"
const val EXTRA_REWARD_TYPE = "extra_reward_type"
const val EXTRA_AIR_MONEY = "extra_air_money"
/**
 * The value is "extra_reward_amount", not "extra_amount".
 */
const val EXTRA_AMOUNT = "extra_reward_amount"
const val EXTRA_LABEL = "extra_label"
/**
 * The only Int constant; all the others are strings.
 */
const val REQUEST_CODE_SELECT_COUNTRY = 101
const val COUNTRY_LIST = "COUNTRY_LIST"
const val EXTRA_SELECTED_COUNTRY = "extra_selected_country"

const val EXTRA_FROM_CHANGE_EMAIL = "extra_fromChangeEmail"
const val EXTRA_MAIL_PASS = "extra_emailPass"
const val EXTRA_SHOULD_OPEN_CHANGE_PASSWORD = "extra_shouldOpenChangePassword"
const val EXTRA_SHOULD_OPEN_CHANGE_EMAIL = "extra_shouldOpenChangeEmail"
/**
 * Ends at "id=", so a package name must be appended to form a full URL.
 */
const val google_play_url = "https://play.google.com/store/apps/details?id="
const val CALRALIA = "CALRALIA"
const val WHERE_SCREEN = "WHERE_SCREEN"
/**
 * Fixed English text, not string resources, so these messages are not localized.
 */
const val CARD_NUMBER_INVALID =
    "The card number is not a valid credit card number."
const val CARD_NUMBER_INCORRECT = "Your card number is incorrect."
const val EXPIRATION_YEAR_INVALID = "Your card's expiration year is invalid."
const val SECURITY_CODE_INVALID = "Your card's security code is invalid."
const val ARG_COUNTRY_TYPE = "arg_country_type"
const val EXTRA_MESSAGE = "extra_message"
const val EXTRA_SIM_ITEM = "extra_sim_item"
const val EXTRA_SIM_ID = "extra_sim_id"
/**
 * Plain "pack" without the extra_ prefix used by most keys here.
 */
const val EXTRA_PACK = "pack"
