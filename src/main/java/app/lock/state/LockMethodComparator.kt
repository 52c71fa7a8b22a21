package app.lock.state

import identity.LockMethod

/**
 * Orders pairs whose boolean is true before pairs whose boolean is false.
 * Used for `LockMethodOptions` to sort enabled options first.
 */
class LockMethodComparator : Comparator<Pair<LockMethod, Boolean>> {
  /**
   * Negating the booleans makes true sort first, because false compares below true.
   */
  override fun compare(o1: Pair<LockMethod, Boolean>, o2: Pair<LockMethod, Boolean>): Int =
    (!o1.second).compareTo(!o2.second)
}
