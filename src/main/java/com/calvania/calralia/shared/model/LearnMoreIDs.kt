/*
 * Fixed integer ids for three learn-more topics, exposed through id.
 */
package com.calvania.calralia.shared.model

enum class LearnMoreIDs(val id: Int) {
    LOYALTY_TERMS(0),
    WHAT_IS_ZENVEDEX(1),
    HOW_TO_EARN(2)
}
