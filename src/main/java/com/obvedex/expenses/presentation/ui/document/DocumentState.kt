/*
 * Two outcomes of a document preview: an image URL or a local PDF file.
 */
package com.obvedex.expenses.presentation.ui.document

import java.io.File

sealed class DocumentState {
    data class DocumentImageState(val documentUrl: String) : DocumentState()
    data class DocumentPdfState(val pdfFile: File) : DocumentState()
}
