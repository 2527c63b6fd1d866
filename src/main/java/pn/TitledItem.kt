package pn

/** A titled entry with an optional body (the loyalty info sections and titles). */
interface TitledItem {
    val title: String
    val body: String?
}
