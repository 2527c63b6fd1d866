package com.calvania.calralia.util

//region Checkout kart alanı kontrolleri; alan boş veya hatalıysa true döner.

fun isCardExpireValid(cardExpire: String) = cardExpire.isEmpty() || cardExpire.length != 5
/**
 * Returns true when the field is empty or has an error. Expiry must be exactly 5 characters (e.g.
 * "12/27"), and CVV needs at least 3 characters with no upper limit.
 */
fun isCardCvvValid(cardCvv: String) = cardCvv.isEmpty() || cardCvv.length < 3
fun isCardNumberValid(cardNumber: String) = cardNumber.isEmpty()
fun isCardNnameEmpty(cardName: String?) = cardName.isNullOrEmpty()

//endregion
