package dialog

/**
 * The layouts CalraliaDialog can show; DialogModel.style picks one.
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
