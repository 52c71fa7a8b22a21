/*
 * Shows a full-screen preview of a PDF file. Its top bar and content area share one list scroll
 * state and one zoom state. The top bar receives a document-creation launcher. When the user picks
 * a destination, the file's bytes are copied there and a viewer for the new document is opened if
 * one exists. If the file no longer exists by then, the dialog is dismissed instead.
 */
package profile

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.ui.rememberSizeState
import app.ui.theme.ThemeWithTypography
import java.io.File
import java.io.FileInputStream

@Composable
fun showPdfExportDialog(file: File, title: String, onDismiss: () -> Unit) {

    val ctx = LocalContext.current
    val state = rememberLazyListState()
    val zoom = rememberSizeState()
    val contextHolder = remember(ctx) { ContextHolder(ctx) }
    val launch = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.CreateDocument(),
        onResult = { dest: Uri? ->
            if(!file.exists()) onDismiss()
            else dest?.let{
                // Runs only for a non-null destination; if no output stream can be opened, the
                // copy is skipped but the view intent is still tried.
                ctx.contentResolver.openOutputStream(it)?.use { output ->
                    FileInputStream(file).use { input -> input.copyTo(output) }
                }
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(dest, "application/pdf")
                    // Grants the chosen viewer read access to the newly created document URI.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                // Starts the viewer only when some activity can handle the intent, so a device
                // without a PDF viewer does nothing here.
                if (intent.resolveActivity(contextHolder.context.packageManager) != null) {
                    contextHolder.context.startActivity(intent)
                }
            }
        }
    )

    ThemeWithTypography {
        Scaffold(
          topBar = { UserDetailsContent(state, zoom, title, onDismiss, file, launch ,).Content() }
        ) {
           ProfileContentSlot(file, zoom, state).Content(it)
        }
    }

}
