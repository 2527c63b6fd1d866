package yo

import android.net.Uri

/** The WhatsApp link the contact-us screen opens. */
fun interface GetWhatsAppSupportChannelUseCase {
    operator fun invoke(): Uri
}
