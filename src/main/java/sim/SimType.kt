package sim

/**
 * The eSIM's type as the installation telemetry records it. Written from its one user,
 * com.calralia.gardatix.domain.telemetry.JaldeVanFailureEvent, which names it only as a type
 * (the tree holds no values for it).
 */
interface SimType
