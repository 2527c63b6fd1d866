/*
 * Shared string constants used as keys for extras.
 */
package com.calralia.util

const val EXTRA_SIM = "extra_sim"
const val EXTRA_SIM_ID = "extra_sim_id"
const val EXTRA_BUNDLE = "extra_bundle"
const val EXTRA_NAV_FRAGMENT_ID = "extra_nav_fragment_id"
