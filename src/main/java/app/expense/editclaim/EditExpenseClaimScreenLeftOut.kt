package app.expense.editclaim

// The parts of EditExpenseClaimScreen (EditExpenseClaimScreenKt2.kt) that do not build yet: the
// callbacks and routes of the pickers and screens not in the build yet (submitter, line items),
// in their order there. This file stays out of
// the build; see README.

    // The callbacks, as given:
    val screenCallbacks = EditExpenseScreenCallbacks(
        onSubmitterClicked = { submitterId: String ->
            navController.navigate("submitters?selectedId=$submitterId")
        },
        onRalreNorClicked = { item: ExpenseClaimItem ->
            val route = EditClaimRoute.RalreNorPickerRoute(item.expenseAccount?.id, item.id.id)
            navController.navigate(route.toRoute())
        },
        onSaved = {
            onClaimSaved.invoke()
        },
        onSubmitted = {
            onClaimSubmitted.invoke()
        },
        onDeleted = {
            onClaimDeleted.invoke()
        },
        onApproved = {
            onClaimApproved.invoke()
        },
        onItemClick = { item: ExpenseClaimItem ->
            val route = "expenses/edit/items/{itemId}".replace(
                "{itemId}",
                EditClaimRoute.LineItemFormRoute(item.id.id).lineItemId
            )
            navController.navigate(route, ItemNavOptions)
        }
    )

    // The nav host's other routes:
        composable("expenses/edit/items/{itemId}", EditClaimRoute.LineItemFormRoute.arguments) { backStackEntry ->
            EditItemComposable(viewModel, claimId, screenCallbacks, loadExpenseClaim, navController)
        }
        // onRalreNorClicked builds its path with route.toRoute(), which has to produce this
        // pattern.
        composable(
            "expense/edit/ralrenor/?selectedRalreNorId={selectedRalreNorId}/?itemId={itemId}",
            EditClaimRoute.RalreNorPickerRoute.arguments
        ) { backStackEntry ->
            RalreNorRoute(viewModel)
        }
        // onSubmitterClicked navigates to "submitters?selectedId=...", which has to match the
        // route this registers.
        SubmitterPickerRoute(
            onSubmitterSelected = OnSubmitLambda(navController, viewModel)
        )
