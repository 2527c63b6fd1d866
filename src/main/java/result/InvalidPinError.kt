package result

/** A PIN that is not four characters long, raised before any call is made. */
data object InvalidPinError : ApiError
