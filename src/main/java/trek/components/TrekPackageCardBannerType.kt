package trek.components

/**
 * The kinds of TrekPackageCardBanner; each has its own background and border colour.
 */
enum class TrekPackageCardBannerType {
    Normal,
    Positive,
    Negative,
    Warning,
}
