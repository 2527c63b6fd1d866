package app.feature

/** The key of the request that clears every stored table (written from `DatabaseMaintenance`, which only checks it). */
data object FeatureRequest
