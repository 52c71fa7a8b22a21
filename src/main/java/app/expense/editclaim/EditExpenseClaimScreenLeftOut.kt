package app.expense.editclaim

// The parts of EditExpenseClaimScreen (EditExpenseClaimScreenKt2.kt) that do not build yet: the
// receipt handed in with the screen (documents: DocumentViewModel, ReceiptFiles), the callbacks
// and routes of the pickers and screens not in the build yet (receipt, submitter, line
// items), in their order there. This file stays out of
// the build; see README.

    // In the DisposableEffect, after the first load:
        // A null receiptUri becomes an empty string, and an empty string means there is no receipt
        // to attach.
        val uriString = receiptUri?.toString() ?: ""
        if (uriString.length > 0) {
            // The same attachment goes to the claim and to the document view model, which then
            // loads it for viewing.
            val document = ReceiptFiles.createAttachment(uriString)
            ThemeUtils.setThemedContent(viewModel, SetDocumentCoroutine(document, viewModel))
            documentViewModel.setDocument(document)
            documentViewModel.loadDocument()
        }

    // The callbacks, as given:
    val screenCallbacks = EditExpenseScreenCallbacks(
        onReceiptClicked = { _: Document ->
            navController.navigate("expense/edit/receipt")
        },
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
        composable("expense/edit/receipt") { backStackEntry ->
            ExpenseDocumentRoute(documentViewModel, viewModel)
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
