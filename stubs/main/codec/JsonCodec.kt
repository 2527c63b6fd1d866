// Stand-in for the preference codec of the Archer storage library (com.m2f.archer is not served by
// Maven Central), at the members the app's codecs implement: a value to and from its stored text.
package codec

interface JsonCodec<T> {
    fun serialize(data: T): String

    fun deserialize(serialized: String): T
}
