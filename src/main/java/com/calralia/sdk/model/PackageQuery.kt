package com.calralia.sdk.model

// Which of a place's packages are asked for.
sealed interface PackageQuery {
    data object Default : PackageQuery
}
