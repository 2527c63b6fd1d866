/*
 * Holds the serializable texts and country count that the voucher dialog displays.
 */
package com.calralia.modal

data class CalraliaVoucherEsimDialogModel(
    val operatorTitle: String,
    val packagesTitle: String,
    val countryTitle: String,
    val countriesSize: Int
) : java.io.Serializable
