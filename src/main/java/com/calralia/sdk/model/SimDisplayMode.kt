package com.calralia.sdk.model

// Which of the user's SIMs a list shows.
enum class SimDisplayMode { Active, Archived }
