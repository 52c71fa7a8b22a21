/*
 * Holds what the leave list screen's callbacks share in one remembered object, so result handlers
 * reach the list states, snackbar host, sheet holder and coroutine scope through a single
 * reference.
 */
package app.leave.list

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ScaffoldState
import app.leave2.LeaveListViewModel
import app.ui.BooleanStateHolder
import app.ui.BottomSheetLayoutStateHolder
import kotlinx.coroutines.CoroutineScope

public class LeaveListScreenState(
  public val upcomingLeaveListPageState: LeaveListViewModel,
  public val previousLeaveListPageState: LeaveListViewModel,
  public val scaffoldState: ScaffoldState,
  public val fabState: BooleanStateHolder,
  public val pagerState: PagerState,
  public val bottomSheetLayout: BottomSheetLayoutStateHolder,
  public val coroutineScope: CoroutineScope,
)
