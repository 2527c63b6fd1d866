/*
 * Checks that ConfiguredProperty reads a JVM system property by name, gives the default when it is
 * unset, and fails with a ConfigException when the converter rejects the text.
 */
package app.config

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ConfiguredPropertyTest {
    private val name = "app.config.test.size"

    /**
     * Conversion fails from construction alone, so each read builds a new instance after the
     * property has been set.
     */
    private fun property() = ConfiguredProperty(name, 20, String::toInt)

    @Test
    fun unsetPropertyGivesTheDefaultAndASetOneIsConverted() {
        System.clearProperty(name)
        assertEquals(20, property().value)
        System.setProperty(name, "7")
        try {
            assertEquals(7, property().value)
        } finally {
            // Cleared in finally so a failed assertion does not leave the value set for other
            // tests in the same JVM.
            System.clearProperty(name)
        }
    }

    @Test
    fun unconvertibleValueThrowsConfigException() {
        System.setProperty(name, "seven")
        try {
            val e = assertThrows(ConfigException::class.java) { property() }
            assertEquals(true, e.message!!.startsWith("Could not load value from the '$name' JVM property"))
        } finally {
            System.clearProperty(name)
        }
    }
}
