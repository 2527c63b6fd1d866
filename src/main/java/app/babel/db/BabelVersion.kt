package app.babel.db

/**
 * The two translation sets the backend serves; each is fetched and stored under its own version
 * (stored in the translations table's style column).
 */
enum class BabelVersion {
    V1,
    V2,
}
