package euicc

/** Whether the device's eUICC can take an eSIM; written from the checker's callers. */
enum class EuiccSupportStatus {
    AVAILABLE,
    NOT_AVAILABLE,
    UNABLE_TO_CHECK,
}
