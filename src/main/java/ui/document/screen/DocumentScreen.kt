/*
 * Shows one attached receipt document, driven by the async state of a view model, with back,
 * replace and delete actions. DocumentScreen collects the view model's state flow and shows a
 * loading, error or content body to match it, and a success state also adds the replace action to
 * the top bar. Replacing launches a capture contract and turns the returned uri into an
 * attachment. It reports that attachment to the caller, stores it in the view model and reloads.
 * Deleting goes through a confirmation dialog that clears the document in both the caller and the
 * view model before navigating back.
 */
package ui.document.screen

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AddAPhoto
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.async.AsyncState
import app.capture.CaptureReceiptContract
import app.expense.Document
import app.expenses.core.ReceiptFiles
import app.ui.ImageVectorIconButton
import app.ui.LoadFailureWidget
import app.ui.LoadingScreen
import app.ui.PrimaryButton
import app.ui.TextButton
import app.ui.XuiTopAppBar
import com.obvedex.expenses.presentation.ui.document.DocumentState
import com.obvedex.expenses.presentation.ui.document.DocumentViewModel
import com.obvedex.payday.R

@Composable
fun DocumentScreen(
    documentViewModel: DocumentViewModel = viewModel(),
    onDocumentChanged: (Document?) -> Unit
) {
    val dispatcher = LocalOnBackPressedDispatcherOwner.current
    // The safe calls make back navigation a no-op when no dispatcher owner is provided in the
    // composition.
    val onBack: () -> Unit = { dispatcher?.onBackPressedDispatcher?.onBackPressed() }

    // A null uri from the capture contract leaves the caller, the view model and the screen
    // unchanged.
    val launcher = rememberLauncherForActivityResult(
        contract = CaptureReceiptContract()
    ) { uri ->
        if (uri != null) {
            val newDocument = ReceiptFiles.createAttachment(uri)
            onDocumentChanged(newDocument)
            // The view model is given the new document before loadDocument is called, so the
            // reload is requested only after the replacement is stored.
            documentViewModel.setDocument(newDocument)
            documentViewModel.loadDocument()
        }
    }
    // The dialog flag is kept with remember, so it survives recomposition but is not saved across
    // configuration changes.
    val showConfirmationDialog = remember { mutableStateOf(false) }
    if (showConfirmationDialog.value) {
        // Confirming clears the document for both the caller and the view model, then leaves the
        // screen.
        val onDelete = {
            onDocumentChanged(null)
            documentViewModel.setDocument(null)
            onBack()
        }
        DeleteConfirmationDialog(
            onDelete = onDelete,
            onCancel = { showConfirmationDialog.value = false }
        )
    }
    // Each emission of the state flow recomposes the scaffold, which switches between the error,
    // loading and success bodies.
    val documentState = documentViewModel.stateFlow.collectAsState()
    Scaffold(
        topBar = {
            XuiTopAppBar(
                title = { Text(text = DialogComposables.viewDocumentTitle) },
                elevation = AppBarDefaults.TopAppBarElevation,
                navigationIcon = {
                    ImageVectorIconButton(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = stringResource(R.string.content_description_back_button),
                        onClick = { onBack() }
                    )
                },
                actions = {
                    // The replace action is only offered once a document has loaded
                    if (documentState.value is AsyncState.Success) {
                        ImageVectorIconButton(
                            imageVector = Icons.Default.AddAPhoto,
                            contentDescription = stringResource(R.string.exp_replace_document_content_description),
                            onClick = { launcher.launch(Unit) },
                        )
                    }
                }
            )
        },
    ) { contentPadding ->
        when (val state = documentState.value) {
            is AsyncState.Error -> {
                // Retry calls loadDocument again, which re-enters the same state flow.
                LoadFailureWidget(
                    modifier = Modifier
                        .padding(contentPadding),
                    title = stringResource(R.string.exp_load_failed_document),
                    onRetry = { documentViewModel.loadDocument() }
                )
            }

            is AsyncState.Loading -> {
                LoadingScreen(
                    modifier = Modifier
                        .padding(contentPadding)
                        .fillMaxSize()
                )
            }

            is AsyncState.Success -> {
                // The delete button only opens the confirmation dialog, so nothing is cleared
                // until the user confirms.
                DocumentContent(
                    modifier = Modifier
                        .padding(contentPadding)
                        .fillMaxSize(),
                    documentState = state.value,
                    onDelete = { showConfirmationDialog.value = true }
                )
            }

            else -> {}
        }
    }
}

/**
 * Stacks the document view above a delete bar that stays at the bottom of the column.
 */
@Composable
fun DocumentContent(
    modifier: Modifier = Modifier,
    documentState: DocumentState,
    onDelete: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The fully qualified name is needed because this file's own DocumentContent has the same
        // name. weight(1f) gives this view all the height left after the delete bar.
        app.document.DocumentContent(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            documentState = documentState
        )
        // The bar is painted with the theme background and padded by 24dp vertically, with the
        // delete button centred in it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.background)
                .padding(vertical = 24.dp),
            contentAlignment = Alignment.Center
        ) {
            TextButton(onClick = onDelete) {
                Text(text = DialogComposables.deleteLabel)
            }
        }
    }
}

@Composable
fun DeleteConfirmationDialog(
    onDelete: () -> Unit,
    onCancel: () -> Unit,
) {
    // The confirm button calls onCancel first to hide the dialog and then runs onDelete. A tap
    // outside the dialog or a back press goes through onDismissRequest and acts like the cancel
    // button.
    AlertDialog(
        title = { Text(text = DialogComposables.deleteReceiptTitle) },
        text = { Text(text = DialogComposables.deleteReceiptMessage) },
        confirmButton = {
            PrimaryButton(
                onClick = {
                    onCancel()
                    onDelete()
                }
            ) {
                Text(text = DialogComposables.deleteLabel)
            }
        },
        dismissButton = {
            TextButton(onClick = { onCancel() }) {
                Text(text = DialogComposables.plainTextLabel)
            }
        },
        onDismissRequest = { onCancel() }
    )
}
