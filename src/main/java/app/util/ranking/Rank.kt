package app.util.ranking

/**
 * An item's rank, written from RankedItem, which orders items by it (compareTo) and reads no other member.
 */
interface Rank : Comparable<Rank>
