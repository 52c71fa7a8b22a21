/*
 * Holds the document currently shown in a preview and publishes it as an AsyncState of
 * DocumentState. setDocument records the document and picks the first state: images succeed at
 * once with their URI, while PDFs start in loading. loadDocument then turns a PDF into a File on
 * viewModelScope and publishes success or error. A new document's File comes from its local URI,
 * and an existing document's File comes from the expense repository. Only one load job is kept,
 * and each new load or document change cancels the one before it.
 */
package com.obvedex.expenses.presentation.ui.document

import android.net.Uri
import androidx.core.net.toFile
import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import app.async.isSuccess
import com.obvedex.expenses.presentation.ui.document.DocumentState.DocumentImageState
import com.obvedex.expenses.presentation.ui.document.DocumentState.DocumentPdfState
import expenses.domain.ExpenseGateway
import errorreporting.AppSection
import errorreporting.ErrorLogger
import app.expense.Document
import app.expense.ItemId
import flow.StateFlowFactory
import flow.StateSharingPolicy
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DocumentViewModel(
    private val repository: ExpenseGateway,
) : StateFlowFactory<AsyncState<DocumentState>>() {
    override val state =
        createStateFlow(
            this,
            AsyncState.none(),
            StateSharingPolicy(),
        )

    /**
     * Incoming documents are compared with this one, so passing the same document again keeps the
     * current state and any PDF already loaded.
     */
    private var currentDocument: Document? = null

    private var loadJob: Job? = null

    fun setDocument(document: Document?) {
        if (document == null) {
            loadJob?.cancel()
            currentDocument = null
            updateState { AsyncState.none() }
            return
        }

        if (document != currentDocument) {
            loadJob?.cancel()
            currentDocument = document
            if (document.mimeType == "application/pdf") {
                updateState { AsyncState.loading() }
            } else {
                updateState { AsyncState.success(DocumentImageState(documentUrl = document.uri)) }
            }
        }
    }

    /** Sets [document] and loads it (the mileage page's effect). */
    fun loadDocument(document: Document?) {
        setDocument(document)
        loadDocument()
    }

    fun loadDocument() {
        val document = currentDocument ?: return
        // Skips a PDF that is already loaded, so later calls fetch nothing. While a load is
        // running or after an error, the old job is cancelled and the load starts again.
        if (document.mimeType == "application/pdf" && !currentState().isSuccess()) {
            loadJob?.cancel()
            loadJob = viewModelScope.launch {
                try {
                    updateState { AsyncState.loading() }
                    // New documents are read from their local URI; existing ones are fetched.
                    val file =
                        if (document.id is ItemId.New) {
                            // toFile throws for a URI that is not a file URI. The generic catch
                            // below turns that into an error state.
                            Uri.parse(document.uri).toFile()
                        } else {
                            when (val id = document.id) {
                                is ItemId.New -> File(document.uri)
                                is ItemId.Existing -> repository.expenseRepository.getPdfFile(id.id)
                            }
                        }
                    updateState { AsyncState.success(DocumentPdfState(pdfFile = file)) }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    ErrorLogger.recordError(e, AppSection.Expenses)
                    updateState { AsyncState.error(e) }
                }
            }
        }
    }
}
