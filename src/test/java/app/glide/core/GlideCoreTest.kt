/*
 * Tests two parts of the image-loading core: Options lookups with per-option defaults, and
 * MultiTransformation, which chains ResourceTransformation steps. Res counts its recycle calls.
 * Step either returns a fixed resource or passes its input through, so the test can see which
 * resources the chain recycles.
 */
package app.glide.core

import android.content.Context
import com.bumptech.glide.load.engine.Resource
import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class GlideCoreTest {
    @Test
    fun optionFallsBackToItsDefaultButAStoredNullWins() {
        // The option's default is 4. getOption returns it until a value is set; a stored null is
        // returned as null, and removing the entry brings the default back.
        val option = Option2.memory("app.test.size", 4)
        val options = Options()
        assertEquals(4, options.getOption(option))
        options.setOption(option, null)
        assertNull(options.getOption(option))
        options.removeOption(option)
        assertEquals(4, options.getOption(option))
    }

    private class Res(val name: String) : Resource<String> {
        var recycled = 0
        override fun getResourceClass() = String::class.java
        override fun get() = name
        override fun getSize() = 1
        override fun recycle() { recycled++ }
    }

    private class Step(private val out: Res?) : ResourceTransformation {
        override fun transform(context: Context?, resource: Resource<*>?, outWidth: Int, outHeight: Int): Resource<*>? = out ?: resource
        override fun updateDigest(messageDigest: MessageDigest) {}
    }

    @Test
    fun multiTransformationRecyclesOnlyIntermediateResults() {
        val input = Res("in")
        val middle = Res("mid")
        val last = Res("last")
        // The chain runs input, then middle, then middle again because the null step passes it
        // through, then last. middle is recycled once even though two steps handled it, while the
        // caller's input and the returned result are left alone.
        val result = MultiTransformation(Step(middle), Step(null), Step(last)).transform(null, input, 1, 1)
        assertEquals(last, result)
        assertEquals(0, input.recycled)
        assertEquals(1, middle.recycled)
        // An empty chain is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { MultiTransformation() }
    }
}
