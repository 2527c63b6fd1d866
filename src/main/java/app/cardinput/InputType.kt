package app.cardinput

/** Kind of value a Trek text input takes; sets its keyboard, length limit and display. */
enum class InputType { Default, Email, Password, Payment, CardExpiryDate, Cvv }
