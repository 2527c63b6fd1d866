/*
 * The deep link kinds keep their camel-case names as written. Any valueOf lookup must match them
 * exactly, and reordering the constants changes their ordinals.
 */
package com.calvania.calralia.util.deeplink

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
    contact,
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
}
