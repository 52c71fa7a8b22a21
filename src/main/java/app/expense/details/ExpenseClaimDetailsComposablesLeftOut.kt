package app.expense.details

// The parts of ExpenseClaimDetailsScreen (ExpenseClaimDetailsComposables.kt) that wait for other
// screens: the edit and duplicate launchers (EditClaimActivity, through EditClaimResultContract and
// DuplicateExpenseContract), the receipt route (showUrl, whose image loader is not served) and the
// decline route (app/expenses/ui/DeclineClaimScreenKt.kt, the approvals' decline screen). This
// file stays out of the build; see README.

    val editLauncher = rememberLauncherForActivityResult(EditClaimResultContract()) {
        if (it.success) {
            onEdited(it)
            state.expenseDetailsViewModel.loadExpense(state.claimId, true)
        }
    }
    val duplicateLauncher = rememberLauncherForActivityResult(DuplicateExpenseContract()) {
        onDuplicated(it)
    }

        onEditClick = { editLauncher.launch(claimId) },
        onDuplicateClick = { duplicateLauncher.launch(claimId) },

        onDeclineClick = remember(state) { state::decline },

        composable("receipt/{url}", content = expenseRouteLambda)



        addDeclineRoute(onDeclined)
