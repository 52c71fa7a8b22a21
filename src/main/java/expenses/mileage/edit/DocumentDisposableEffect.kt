/*
 * Effect body for a Compose DisposableEffect: when a document is present it is handed to the
 * document view model, set before loading so the load uses it, and no cleanup is needed.
 */
package expenses.mileage.edit

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.obvedex.expenses.presentation.ui.document.DocumentViewModel
import app.expense.Document

internal class DocumentDisposableEffect(val document: Document?, val documentViewModel: DocumentViewModel) :
    Function1<DisposableEffectScope,
        DisposableEffectResult> {
    override operator fun invoke(`$this$DisposableEffect`: DisposableEffectScope): DisposableEffectResult {
        if (document != null) {
            documentViewModel.setDocument(document)
            documentViewModel.loadDocument()
        }
        return NoOpDisposable()
    }
}
