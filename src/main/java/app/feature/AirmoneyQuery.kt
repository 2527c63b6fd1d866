package app.feature

/** The request for the user's referral earnings; the earnings call takes no parameters. */
data object AirmoneyQuery
