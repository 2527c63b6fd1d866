// Stand-in for the PayPal SDK's core types (the SDK is not served by Maven Central; PayPal's servers
// are not rebuilt), as checkout.paypal.rememberPaypalClient uses them.
package paypalcore

import payments.core.PayPalEnvironment

/** The client id and environment a PayPal client is made with. */
class PayPalConfig(val clientId: String, val environment: PayPalEnvironment)

/** A PayPal checkout that ended in an error. */
class PayPalError(message: String) : Exception(message)
