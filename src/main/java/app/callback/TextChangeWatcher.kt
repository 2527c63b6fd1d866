/*
 * Pushes the full current text into a producer channel after each edit; the before and during
 * callbacks do nothing.
 */
package app.callback

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.channels.ProducerScope

class TextChangeWatcher(private val collector: ProducerScope<String>) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        // trySend never suspends, so this UI callback never blocks, and a value the channel cannot
        // take at once is not retried.
        collector.trySend(s.toString())
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
