package app.util.ranking

abstract class RankedItem : Comparable<RankedItem> {

  abstract val rank: Rank
  abstract fun isDeferred(): Boolean

  /**
   * Equal ranks normally tie; the only exception is a non-deferred item against a deferred one,
   * which sorts after it. The reverse pair sorts before, so the ordering stays symmetric.
   */
  open fun compareWith(other: RankedItem): Int {
    val comparison = rank.compareTo(other.rank)
    if (comparison == 0 && !isDeferred() && other.isDeferred()) {
      return 1
    }
    if (comparison == 0 && isDeferred() && !other.isDeferred()) {
      return -1
    }
    return comparison
  }

  override fun compareTo(other: RankedItem): Int = compareWith(other)
}
