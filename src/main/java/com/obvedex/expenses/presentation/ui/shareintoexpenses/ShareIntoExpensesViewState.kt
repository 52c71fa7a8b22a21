/*
 * Models each state of the share-into-expenses screen as a sealed hierarchy, so a `when` over it
 * must handle the initial, ready and error cases; the ready case carries the shared file and claim
 * choices, and the error case wraps one sealed reason.
 */
package com.obvedex.expenses.presentation.ui.shareintoexpenses

import app.expense.details.ClaimType
import app.expenses.core.ActionState
import java.io.File

sealed class ShareIntoExpensesViewState {

    object InitialViewState : ShareIntoExpensesViewState()

    data class ReadyViewState(
        val file : File,
        val isPdf : Boolean,
        val canChooseClaimType : Boolean,
        val orgName : String,
        val selectedClaimType : ClaimType,
        val actionLoadingState : ActionState
    ) : ShareIntoExpensesViewState()

    data class ErrorState(
        val errorType : ErrorType
    ) : ShareIntoExpensesViewState() {

        sealed class ErrorType {
            object NoFileError: ErrorType()
            object NoOrganisationError: ErrorType()
            object UnsupportedFileError: ErrorType()
            object GenericError: ErrorType()
            /**
             * The only error reason that carries data, naming the subscriber and organisation
             * involved.
             */
            data class PermissionsIssue(
                val subscriberName : String,
                val orgName : String
            ) : ErrorType()
        }
    }
}
