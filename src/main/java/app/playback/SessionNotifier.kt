/*
 * Converts each published SessionDefinition with one reused Converter and passes the converted
 * record on to a platform call.
 */
package app.playback

import app.mapping.Converter

class SessionNotifier {
    private val converter = Converter()

    fun publish(definition: SessionDefinition, data: Any?) {
        val platformRecord = converter.convert(definition)
        android.support.v4.media.session.b_2.a(platformRecord)
    }
}
