package com.calralia.moreinfo

/**
 * The rows of the "see more" page.
 */
enum class AboutOption {
    ABOUT_CALRALIA,
    PRIVACY_POLICY,
    TERMS_CONDITIONS,
}
