/*
 * Sealed contract for timeblock navigation actions, which receive the host state and a timeblock
 * result channel.
 */
package app.timesheet3

import dev.enro.core.NavigationKey
import dev.enro.core.result.EnroResultChannel

sealed interface TimeblockNavigation {

    fun navigate(
        hostState: TimesheetDetailsHostState,
        timeblockDetailsDestination: EnroResultChannel<Boolean, NavigationKey.WithResult<Boolean>>
    )

}
