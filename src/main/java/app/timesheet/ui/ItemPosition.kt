/*
 * Classifies where an item sits in a list, so each row can pick its background and dividers.
 */
package app.timesheet.ui

enum class ItemPosition {
    Top,
    Bottom,
    Middle,
    Single;

    companion object {
        fun positionOf(
            index: Int,
            entries: List<*>,
        ): ItemPosition {
            // Size is checked first, so a one-item list gives Single, not Top. An empty list with
            // index 0 gives Top, and index 5 of a 3-item list gives Middle.
            return if (entries.size == 1) {
                Single
            } else if (index == 0) {
                Top
            } else if (index == entries.lastIndex) {
                Bottom
            } else {
                Middle
            }
        }
    }
}
