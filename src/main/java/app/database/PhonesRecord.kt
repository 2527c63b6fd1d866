/*
 * Immutable row of phone contact data with optional msisdn and usage fields, required type strings
 * and an operator id; the data class derives equality and copying from these fields.
 */
package app.database

public data class PhonesRecord(
  public val msisdnNumber: String?,
  public val msisdnMessage: String?,
  public val usageNumber: String?,
  public val usageMessage: String?,
  public val usageEmail: String?,
  public val msisdnType: String,
  public val usageType: String,
  public val operatorId: Long,
) {
  public override fun toString(): String = "PhonesDBO(msisdnNumber=$msisdnNumber, " +
      "msisdnMessage=$msisdnMessage, usageNumber=$usageNumber, usageMessage=$usageMessage, " +
      "usageEmail=$usageEmail, msisdnType=$msisdnType, usageType=$usageType, " +
      "operatorId=$operatorId)"
}
