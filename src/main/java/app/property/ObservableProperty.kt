/*
 * Abstract delegated property holding one nullable value. Each set first asks beforeChange, which
 * can veto it, then stores the value and calls afterChange with the old and new values. Subclasses
 * override either hook to validate or react.
 */
package app.property

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class ObservableProperty(
    initialValue: Any?
) : ReadWriteProperty<Any?, Any?> {

    private var value = initialValue

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        val oldValue = this.value
        // A false result leaves the stored value untouched and skips afterChange.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }

    protected open fun beforeChange(property: KProperty<*>, oldValue: Any?, newValue: Any?): Boolean {
        return true
    }

    protected open fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {}

    override fun toString() = "ObservableProperty(value=$value)"
}
