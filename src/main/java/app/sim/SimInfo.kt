// An order's package and eSIM, as OrderViewModel hands them to the order detail's SIM view model.
package app.sim

import com.calralia.sdk.model.Package
import com.calralia.sdk.model.Sim

data class SimInfo(val pkg: Package?, val sim: Sim?)
