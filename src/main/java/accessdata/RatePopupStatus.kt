package accessdata

/** The installation method an access-data view is shown for; [method] is its analytics value. */
enum class RatePopupStatus(val method: String) {
    QR("qr"),
    DIRECT("direct"),
    MANUAL("manual"),
}
