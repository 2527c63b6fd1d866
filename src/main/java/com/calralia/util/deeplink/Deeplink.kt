/*
 * Lists the deep link kinds as enum constants and defines one shared string constant.
 */
package com.calralia.util.deeplink

/**
 * Constants are lowerCamelCase, so their name strings use that spelling; renaming or reordering
 * changes their names and ordinals.
 */
enum class Deeplink {
    referEarn,
    resetPassword,
    activationCodeForSignUp,
    activationCodeForChangeEmail,
    urlWithCountry,
    authSignup,
    localCountry,
    globalCountry,
    login,
    eSim,
    manualInstall,
    qrInstall,
    regionalSim,
    globalSim,
    about,
    languages,
    privacyPolicy,
    termsConditions,
    zenveDex,
    changeEmail,
    changePassword,
    creditCards,
    identityAuth,
    profile,
    profileSettings,
    referralCodeShare,
    checkout,
    orders,
    order,
    wellaNix,
    webview,
    installation,
    identityAuthResult,
    organizations,
}

const val PACK_DEEPLINK = "package"
