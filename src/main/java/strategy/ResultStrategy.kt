package strategy

/** The key under which the geofencing sync keeps its result in the repository. */
data object ResultStrategy
