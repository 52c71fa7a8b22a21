/*
 * Exposes the activity's Enro navigation handle, typed to TimesheetDetailsKey, through the
 * navigationHandle property delegate.
 */
package app.timesheet3

import com.obvedex.payroll.TimesheetDetailsKey
import com.obvedex.timesheets.ui.details.navigation.TimesheetDetailsActivity
import dev.enro.core.TypedNavigationHandle
import dev.enro.core.navigationHandle

public class TimesheetDetailsNavigator(
    activity: TimesheetDetailsActivity,
) {

    public val navigation: TypedNavigationHandle<TimesheetDetailsKey> by activity.navigationHandle<TimesheetDetailsKey>()
}
