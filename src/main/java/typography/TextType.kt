package typography

/**
 * The role of a text style; the font family for a language depends on it.
 */
enum class TextType {
    Display,
    Title,
    Body,
    Caption,
}
