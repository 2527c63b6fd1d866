/*
 * Delegated property holding any non-null value; reading it before the first set throws
 * IllegalStateException naming the property.
 */
package app.property

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NotNullProperty : ReadWriteProperty<Any?, Any> {

    /**
     * Null here only means never set, because setValue accepts non-null values alone.
     */
    private var value: Any? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any {
        return if (value == null) {
            throw IllegalStateException("Property ${property.name} should be initialized before get.")
        } else {
            value!!
        }
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any) {
        this.value = value
    }

    override fun toString() = "NotNullProperty(${if (value != null) "value=$value" else "value not initialized yet"})"
}
