package app.packages3

/** Where the eSIM's latest order stands, as PackageSummaryBuilder reads it from the orders. */
enum class DeliveryStatus {
    IN_PROGRESS,
    DELAYED,
    REFUNDED,
    NONE,
}
