/*
 * The two choices for which leave to list: previous or upcoming.
 */
package app.leave.model

enum class LeaveListFilter { Previous, Upcoming }
