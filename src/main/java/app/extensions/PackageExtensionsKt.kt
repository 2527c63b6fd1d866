package app.extensions

import com.calralia.sdk.model.DataServiceType
import com.calralia.sdk.model.Package

/**
 * Falls back to "USD" when the price or its currency is missing, so callers always get a code.
 */
fun Package.currencyCode(): String = price?.currency?.code ?: "USD"

/**
 * Returns true if there is a current freemium offer for this package.
 */
fun Package.isFreemium(): Boolean = freemium?.isFreemium == true

/**
 * Returns true if text or voice is explicitly not unlimited and the package has voice or text.
 */
fun Package.isHidden(): Boolean =
    (isUnlimitedText == false || isUnlimitedVoice == false) && (voice != null || text != null)

/**
 * Returns true if the package is a local-only plan.
 * This is typically true if the package is not unlimited and has data but no voice or text.
 */
fun Package.isLocalOnlyPlan(): Boolean = unlimited == false && data != null && voice == null && text == null

/**
 * Returns true if the package is a call plan.
 * A plan is considered a call plan if it has at least one of the following:
 * - unlimited text, when the operator's planType is not DATA
 * - unlimited voice
 * - unlimited flag set
 */
fun Package.isCallPlan(): Boolean =
    (operator?.planType != DataServiceType.DATA && isUnlimitedText == true)
            || isUnlimitedVoice == true
            || unlimited == true

/**
 * Returns true if the package is a data-only plan.
 * This is true if the operator's planType is DATA, the package is unlimited,
 * and neither text nor voice is unlimited.
 */
fun Package.isDataOnlyPlan(): Boolean =
    operator?.planType == DataServiceType.DATA
            && unlimited == true
            && isUnlimitedText != true
            && isUnlimitedVoice != true

/**
 * Returns null when there is no price, no amount, or an amount that does not parse; for example
 * "4.50" gives 4.5 and "abc" gives null.
 */
fun Package.parsePrice(): Double? {
    return price?.amount?.toDoubleOrNull()
}
