package app.expense.details

// The parts of ExpenseClaimDetailsScreen (ExpenseClaimDetailsComposables.kt) that wait for other
// screens: the decline route (app/expenses/ui/DeclineClaimScreenKt.kt, the approvals' decline screen). This
// file stays out of the build; see README.

        onDeclineClick = remember(state) { state::decline },




        addDeclineRoute(onDeclined)
