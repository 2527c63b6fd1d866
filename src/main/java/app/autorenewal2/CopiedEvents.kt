// The eSIM detail's copy events (its phone number, its ICCID), sent by the detail's sections and answered by AutoRenewalViewModel with a message.
package app.autorenewal2

data object PhoneNumberCopied : SimEvent

data object IccidCopied : SimEvent
