package app.timesheet3

// Left out of the build (see README): the nav graph's registrations of TimesheetNavHostContent
// whose screens do not build yet, kept here as the first commit holds them until they join
// TimesheetNavHostContent.invoke.
/*
        // Approval and decline report through onResult with resultCode instead of pendingResult.
        ApprovalRoute.register(
            navGraphBuilder = p1,
            content = composableLambdaInstance(-859909649, true, ApprovalDetailsContent(hostState, approvalViewModel, onResult,resultCode))
        )

        DeclineRoute.register(
            navGraphBuilder = p1,
            content = composableLambdaInstance(1561844110, true, ApprovalContent(hostState, onResult,resultCode))
        )
*/
