/*
 * Provides a key strategy that treats two image requests as equal when twenty accessor values all
 * match, and falls back to plain equality and hashing for any other values.
 */
package app.imageloading

import coil.request.ImageRequest

object RequestKeys {
    val requestKeyStrategy: RequestKeyStrategy = object : RequestKeyStrategy {

        override fun equals(first: Any?, second: Any?): Boolean {
            // Covers the same instance and two nulls.
            if (first === second) return true

            // A request compared with a non-request, or two non-requests, uses ordinary equals;
            // for example a request against a String gives whatever the request's own equals
            // returns.
            if (first !is ImageRequest || second !is ImageRequest) {
                return first == second
            }

            // Every one of the twenty values must be equal; the first mismatch short-circuits to
            // false.
            return first.l() == second.l() &&
                    first.m() == second.m() &&
                    first.G() == second.G() &&
                    first.B() == second.B() &&
                    first.r() == second.r() &&
                    first.j() == second.j() &&
                    first.k() == second.k() &&
                    first.O() == second.O() &&
                    first.x() == second.x() &&
                    first.g() == second.g() &&
                    first.h() == second.h() &&
                    first.i() == second.i() &&
                    first.I() == second.I() &&
                    first.C() == second.C() &&
                    first.s() == second.s() &&
                    first.D() == second.D() &&
                    first.K() == second.K() &&
                    first.J() == second.J() &&
                    first.H() == second.H() &&
                    first.E() == second.E()
        }

        override fun hashCode(value: Any?): Int {
            // Kotlin's hashCode on a null value returns 0, so a null key hashes to 0.
            if (value !is ImageRequest) return value.hashCode()

            // Hashes the same twenty values that equals compares, so requests equal under this
            // strategy always get equal hashes. Each step is 31 times the previous result plus the
            // next hash; with hashes 3 then 5 that gives 31 * 3 + 5 = 98, so the order of the
            // values matters.
            var result = value.l().hashCode()
            result = 31 * result + value.m().hashCode()
            // G, B, r and k may be null; a null counts as 0.
            result = 31 * result + (value.G()?.hashCode() ?: 0)
            result = 31 * result + (value.B()?.hashCode() ?: 0)
            result = 31 * result + (value.r()?.hashCode() ?: 0)
            result = 31 * result + value.j().hashCode()
            result = 31 * result + (value.k()?.hashCode() ?: 0)
            result = 31 * result + value.O().hashCode()
            result = 31 * result + value.x().hashCode()
            result = 31 * result + value.g().hashCode()
            result = 31 * result + value.h().hashCode()
            result = 31 * result + value.i().hashCode()
            result = 31 * result + value.I().hashCode()
            result = 31 * result + value.C().hashCode()
            result = 31 * result + value.s().hashCode()
            result = 31 * result + value.D().hashCode()
            result = 31 * result + value.K().hashCode()
            result = 31 * result + value.J().hashCode()
            result = 31 * result + value.H().hashCode()
            result = 31 * result + value.E().hashCode()
            // Int multiplication may overflow and wrap around; that is acceptable for a hash.
            return result
        }
    }
}
