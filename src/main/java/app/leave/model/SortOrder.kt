/*
 * Ascending or descending sort direction, plus an Unspecified option.
 */
package app.leave.model

enum class SortOrder {
    Ascending,
    Descending,
    Unspecified
}
