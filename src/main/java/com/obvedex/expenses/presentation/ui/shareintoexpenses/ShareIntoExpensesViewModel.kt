/*
 * Holds the share screen's state, which starts at InitialViewState, and turns a shared document
 * into a claim. save runs SaveSharedFileTask. submitWithType and submitShare each publish a
 * progress state, create a draft claim, attach the document, pass it to EditClaimAction, and then
 * publish a submitted state.
 */
package com.obvedex.expenses.presentation.ui.shareintoexpenses

import androidx.lifecycle.viewModelScope
import app.expense.Document
import app.expense.ExpenseClaim
import app.expense.MileageClaim
import app.expense.details.ClaimType
import app.mvi.StateFlowFactory
import app.mvi.StateStore
import app.mvi.StateStoreOptions
import app.network2.OrganisationLoader
import app.permissions.ExpensesPermissions
import com.obvedex.expenses.domain.exceptions.NetworkException
import com.obvedex.expenses.presentation.ui.shareintoexpenses.ShareIntoExpensesViewState.InitialViewState
import com.obvedex.expenses.presentation.ui.shareintoexpenses.ShareIntoExpensesViewState.ReadyViewState
import expenses.domain.ClaimDocumentHolder
import expenses.domain.ClaimStore
import expenses.domain.ClaimsHolder
import expenses.domain.CreateNewExpenseClaim
import expenses.domain.CreateNewMileageClaim
import expenses.domain.EditClaimAction
import expenses.domain.GetExpensesPermissions
import expenses.domain.IdentityProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class ShareIntoExpensesViewModel(
    val repository: ClaimDocumentHolder,
    val fileStore: GetExpensesPermissions,
    val expenseDraftStore: IdentityProvider,
    val organisationRepository: ClaimsHolder,
    val permissionChecker: OrganisationLoader,
    private val expenseSource: CreateNewExpenseClaim,
    private val expenseLoader: CreateNewMileageClaim,
    private val expenseUploader: EditClaimAction,
    val attachmentStore: ClaimStore
) : StateFlowFactory<ShareIntoExpensesViewState>() {

    override val state: StateStore<ShareIntoExpensesViewState> =
        StateFlowFactory.createStateStore<ShareIntoExpensesViewState>(
            this,
            InitialViewState,
            StateStoreOptions()
        )

    /**
     * Does nothing unless the state is ReadyViewState when the coroutine runs; a failure shows the
     * save error (SaveSharedFileTask).
     */
    fun save(): Job = viewModelScope.launch {
        // Each call launches a new coroutine in viewModelScope, which is cancelled when the view
        // model is cleared. Repeated calls run separate tasks.
        SaveSharedFileTask(this@ShareIntoExpensesViewModel).save()
    }

    suspend fun submitWithType(
        readyState: ReadyViewState,
        permissions: ExpensesPermissions,
        file: Document
    ) {
        // The progress state is published before the suspending create and execute calls, so it
        // shows while they run. If either call throws, the submitted update below is never
        // applied.
        updateState(
            AnalyzeOrSaveProgressStateUpdate(
                readyState,
                permissions
            )
        )

        // The cast assumes the creator returns a NormalExpenseClaim; any other claim type throws
        // ClassCastException here.
        var draftClaim = expenseSource.execute() as ExpenseClaim.NormalExpenseClaim

        draftClaim = draftClaim.copy(document = file)

        // With transcription permission the draft is sent for transcription; for example,
        // canCreateOwnByTranscription = false gives SaveExpenseClaim instead.
        val action = if (permissions.canCreateOwnByTranscription) {
            EditClaimAction.ClaimAction.TranscribeExpenseClaim(draftClaim)
        } else {
            EditClaimAction.ClaimAction.SaveExpenseClaim(draftClaim)
        }

        expenseUploader.execute(action)

        updateState(
            AnalyzeOrSaveSubmittedStateUpdate(
                readyState,
                permissions
            )
        )
    }

    @Throws(NetworkException::class)
    suspend fun submitShare(
        readyState: ReadyViewState,
        file: Document
    ) {
        updateState(SaveStartedStateUpdate(readyState))

        // Follows the same pattern as submitWithType but for a mileage claim. The claim is always
        // saved and never transcribed, and permissions are not checked.
        var draftClaim = expenseLoader.execute() as MileageClaim

        draftClaim = draftClaim.copy(document = file)

        expenseUploader.execute(
            EditClaimAction.ClaimAction.SaveMileageClaim(draftClaim)
        )

        updateState(SaveSubmittedStateUpdate(readyState))
    }

    companion object
}
