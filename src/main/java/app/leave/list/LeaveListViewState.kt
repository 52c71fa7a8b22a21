/*
 * One list's loaded leaves, plus whether a reload of them is running.
 */
package app.leave.list

import app.leave.model.Leave

public data class LeaveListViewState(
  public val items: List<Leave>,
  public val isRefreshing: Boolean,
)
