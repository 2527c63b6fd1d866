package dialog

/**
 * Layout of a CalraliaDialog: which buttons, field, switch or reward block it binds.
 */
enum class DialogType {
    singleActionNonClosable,
    singleActionClosable,
    doubleAction,
    singleTextField,
    toggle,
    doubleActionCheckout,
    reward,
    datePicker,
    plainDescription,
}
