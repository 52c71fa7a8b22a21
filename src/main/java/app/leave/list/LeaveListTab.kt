/*
 * Names the leave list's two tabs: upcoming and previous leaves.
 */
package app.leave.list

public enum class LeaveListTab {
  UPCOMING,
  PREVIOUS,
}
