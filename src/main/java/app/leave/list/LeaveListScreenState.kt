package app.leave.list

import app.leave2.LeaveListPageState
import app.pager.TabPagerState
import app.scaffold.ScreenScaffoldState
import app.ui.BooleanStateHolder
import app.ui.BottomSheetPicker
import kotlinx.coroutines.CoroutineScope

/**
 * Bundles the remembered pieces so the callbacks in LeaveListScreen read them from one object.
 */
public class LeaveListScreenState(
  public val upcomingLeaveListPageState: LeaveListPageState,
  public val previousLeaveListPageState: LeaveListPageState,
  public val scaffoldState: ScreenScaffoldState,
  public val fabState: BooleanStateHolder,
  public val pagerState: TabPagerState,
  public val bottomSheetLayout: BottomSheetPicker,
  public val coroutineScope: CoroutineScope,
)
