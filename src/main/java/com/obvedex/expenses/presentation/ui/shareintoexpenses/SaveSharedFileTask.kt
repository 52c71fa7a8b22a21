/*
 * Saves the shared file held by the current ready state. It wraps the local file in a new
 * Document, then passes it to submitWithType for EXPENSE or to submitShare for any other claim
 * type.
 */
package com.obvedex.expenses.presentation.ui.shareintoexpenses

import app.expenses.core.ActionState
import app.expenses.core.ActionType
import android.webkit.MimeTypeMap
import app.expense.details.ClaimType
import errorreporting.AppSection
import errorreporting.ErrorLogger
import app.expense.Document
import app.expense.ItemId

internal class SaveSharedFileTask(
    private val viewModel: ShareIntoExpensesViewModel
) {
    suspend fun save() {
        // Outside a ready state there is nothing to save, so the call returns without changing
        // state.
        val state = viewModel.currentState as? ShareIntoExpensesViewState.ReadyViewState
            ?: return

        try {
            val permissions = viewModel.fileStore.execute()
            val documentUri = state.file.toURI().toString()
            val documentName = state.file.name
            // The MIME type stays null when the path has no extension or the extension has no
            // known mapping.
            val mimeType = MimeTypeMap.getFileExtensionFromUrl(state.file.absolutePath)
                ?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }

            val document = Document(
                id = ItemId.New(),
                uri = documentUri,
                name = documentName,
                mimeType = mimeType
            )

            if (state.selectedClaimType == ClaimType.EXPENSE) {
                viewModel.submitWithType(state, permissions, document)
            } else {
                viewModel.submitShare(state, document)
            }
        } catch (e: Exception) {
            ErrorLogger.recordError(e, AppSection.Expenses)
            // The error copy is built from the snapshot read at the start, not from the state
            // current at failure.
            viewModel.updateState { state.copy(actionLoadingState = ActionState.Error(ActionType.SAVE)) }
        }
    }
}
