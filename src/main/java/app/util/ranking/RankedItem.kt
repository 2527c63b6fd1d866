package app.util.ranking

abstract class RankedItem : Comparable<RankedItem> {

  abstract val rank: Rank
  abstract fun isDeferred(): Boolean

  /**
   * Equal ranks normally tie; the only exception is a non-deferred item against a deferred one,
   * which sorts after it. The reverse pair still returns 0, so the ordering is not symmetric.
   */
  open fun compareWith(other: RankedItem): Int {
    val comparison = rank.compareTo(other.rank)
    if (comparison == 0 && !isDeferred() && other.isDeferred()) {
      return 1
    }
    return comparison
  }

  override fun compareTo(other: RankedItem): Int = compareWith(other)
}
