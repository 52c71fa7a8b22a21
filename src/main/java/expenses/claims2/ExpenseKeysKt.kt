package expenses.claims2

import app.expense.DirectionPoint

/**
 * Each value uses its default string form, with no rounding or padding.
 */
public fun DirectionPoint.Value.pairToString(): String {
  // Converts a latitude/longitude pair to a String, separated by a comma
  // ie. (-25.9,28.2) -> '-25.9,28.2'
  return "$latitude,$longitude"
}
