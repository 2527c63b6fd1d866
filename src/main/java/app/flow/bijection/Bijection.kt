package app.flow.bijection

/** Turns a value into the string form a store keeps, and that form back into the value. */
interface Bijection {
    fun fromStored(o: Any): Any?

    fun toStored(t: Any): String
}
