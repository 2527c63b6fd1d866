package version

/** Which translation versions a fetch asks for; FetcherFactory picks the fetcher by it. */
enum class FetchVersion { Version1, Version2, Hybrid }
