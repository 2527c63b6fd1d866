// The widget background's stored form: a WidgetBackgroundType kept under its name; written from
// app.widget.WidgetPreferencesStore, whose background store reads and writes through StringBijection.Default.
package background

import app.flow.bijection.Bijection
import com.calralia.common.io.model.DarkLight
import com.calralia.common.io.model.EsimColor
import com.calralia.common.io.model.WidgetBackgroundType

class StringBijection private constructor() : Bijection {

    /** A name that is no background (nothing stored yet) fails, and the store raises it as a miss. */
    override fun fromStored(o: Any): Any? =
        listOf(EsimColor, DarkLight).firstOrNull { it.name == o as String }
            ?: throw IllegalArgumentException("No widget background named '$o'")

    override fun toStored(t: Any): String = (t as WidgetBackgroundType).name

    companion object {
        val Default = StringBijection()
    }
}
