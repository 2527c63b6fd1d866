package app.autorenewal

import android.content.Context
import android.content.Intent
import android.net.Uri

object IntentLauncher {
    fun dialNumber(phoneNumber: String, context: Context) {
        val dialIntent = Intent(Intent.ACTION_DIAL).apply {
            // The number is encoded before it goes into the URI, as sendSms does.
            data = Uri.parse("tel:${Uri.encode(phoneNumber)}")
        }
        // resolveActivity returns null when no app handles the intent. Skipping the call avoids
        // ActivityNotFoundException.
        if (dialIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(dialIntent)
        }
    }

    fun sendSms(messageContent: String, number: String, context: Context) {
        // Encoding keeps characters such as + or # from breaking the smsto URI.
        val encodedPhoneNumber = Uri.encode(number)
        val uri = Uri.parse("smsto:$encodedPhoneNumber")
        // The body extra is plain text, only the number goes into the URI
        val smsIntent = Intent(Intent.ACTION_SENDTO, uri).apply {
            putExtra("sms_body", messageContent)
        }
        if (smsIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(smsIntent)
        }
    }
}
