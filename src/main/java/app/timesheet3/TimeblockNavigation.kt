package app.timesheet3

import dev.zalvator.core.NavigationKey
import dev.zalvator.core.result.b_2

/**
 * Sealed, so every implementation sits in this module and package.
 */
internal sealed interface TimeblockNavigation {

    fun navigate(
        hostState: TimesheetDetailsHostState,
        timeblockDetailsDestination: b_2<Boolean, NavigationKey.WithResult<Boolean>>
    )

}
