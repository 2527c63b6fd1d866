// Written from its caller: the Google Pay button's allowed payment methods (the Google Pay API's
// JSON form of them).
package app.checkout.googlepay

fun allowedPaymentMethods(): String =
    """[{"type":"CARD","parameters":{"allowedAuthMethods":["PAN_ONLY","CRYPTOGRAM_3DS"],""" +
        """"allowedCardNetworks":["AMEX","DISCOVER","JCB","MASTERCARD","VISA"]}}]"""
