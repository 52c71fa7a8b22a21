/*
 * Loads a shared file into the share screen through an ordered series of checks, each reporting
 * through viewModel.updateState. A failing check sets its own ErrorState and returns, so settings
 * and the file are fetched only after every check passes. A full run ends in a ReadyViewState with
 * EXPENSE selected and IdleState. Any exception is logged and shown as NoFileError.
 */
package com.obvedex.expenses.presentation.ui.shareintoexpenses

import app.expenses.core.ActionState
import app.expense.details.ClaimType
import errorreporting.AppSection
import errorreporting.ErrorLogger
import expense.ui2.SharedFileInfo

internal class LoadSharedFileTask(
    private val viewModel: ShareIntoExpensesViewModel,
    private val sharedItem: SharedFileInfo
) {
    suspend fun load() {
        try {
            // Missing user data stops loading before any organisation or permission lookup.
            if (viewModel.expenseDraftStore.identityRepository.userData == null) {
                viewModel.updateState {
                    ShareIntoExpensesViewState.ErrorState(
                        ShareIntoExpensesViewState.ErrorState.ErrorType.UnsupportedFileError
                    )
                }
                return
            }

            // A null organisation ends with NoOrganisationError. Otherwise its name feeds both the
            // permissions error and the ready state.
            val organisation = viewModel.permissionChecker.fetchOrganisations() ?: run {
                viewModel.updateState {
                    ShareIntoExpensesViewState.ErrorState(
                        ShareIntoExpensesViewState.ErrorState.ErrorType.NoOrganisationError
                    )
                }
                return
            }

            val permissions = viewModel.fileStore.execute()

            // Loading continues if either creation permission is true. Only when both are false is
            // the display name fetched for the error.
            if (!permissions.canCreateOwnManually && !permissions.canCreateOwnByTranscription) {
                val orgSubscriber = viewModel.attachmentStore.claimRepository.fetchUserPreferences()
                val name = orgSubscriber.displayName
                viewModel.updateState {
                    ShareIntoExpensesViewState.ErrorState(
                        ShareIntoExpensesViewState.ErrorState.ErrorType.PermissionsIssue(
                            subscriberName = name,
                            orgName = organisation.name
                        )
                    )
                }
                return
            }

            // Shared files larger than 25 MB are rejected
            if (sharedItem.size > 25_000_000L) {
                // The test is strict and decimal: exactly 25,000,000 bytes still loads, while
                // 25,000,001 gets GenericError.
                viewModel.updateState {
                    ShareIntoExpensesViewState.ErrorState(
                        ShareIntoExpensesViewState.ErrorState.ErrorType.GenericError
                    )
                }
                return
            }

            val settings = viewModel.organisationRepository.claimsRepository.fetchSettings()
            // Both settings.isDistanceEnabled and manual creation must hold; transcription
            // permission alone leaves claim type choice off.
            val autoAnalyze = settings.isDistanceEnabled && permissions.canCreateOwnManually

            // PDFs go through getAttachmentFile and everything else through getReceiptFile, both
            // by the shared path.
            val file = if (sharedItem.isPdf) {
                viewModel.repository.documentApi.getAttachmentFile(sharedItem.path)
            } else {
                viewModel.repository.documentApi.getReceiptFile(sharedItem.path)
            }

            viewModel.updateState {
                ShareIntoExpensesViewState.ReadyViewState(
                    file = file,
                    isPdf = sharedItem.isPdf,
                    canChooseClaimType = autoAnalyze,
                    orgName = organisation.name,
                    selectedClaimType = ClaimType.EXPENSE,
                    actionLoadingState = ActionState.IdleState
                )
            }
        } catch (e: Exception) {
            // The cause is not distinguished: every exception becomes NoFileError.
            ErrorLogger.recordError(e, AppSection.Expenses)
            viewModel.updateState {
                ShareIntoExpensesViewState.ErrorState(
                    ShareIntoExpensesViewState.ErrorState.ErrorType.NoFileError
                )
            }
        }
    }
}
