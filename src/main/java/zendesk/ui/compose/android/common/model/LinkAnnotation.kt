/*
 * Tags a string as a URL, email, phone number or plain text; each variant passes its own string to
 * the shared text property.
 */
package zendesk.ui.compose.android.common.model

sealed class LinkAnnotation(val text: String) {
    data class Url(val url: String) : LinkAnnotation(url)
    data class Email(val emailAddress: String) : LinkAnnotation(emailAddress)
    data class Phone(val phoneNumber: String) : LinkAnnotation(phoneNumber)
    data class None(val normalText: String) : LinkAnnotation(normalText)
}
