package app.timesheet3

internal class DeclineNavigationAction(
    private val hostState: TimesheetDetailsHostState,
) : Function0<Unit> {
    /**
     * Used as onDecline by ApprovalDetailsContent. Pushes the decline route.
     */
    override fun invoke() {
        hostState.navHostController.navigate(DeclineRoute.route)
    }
}
