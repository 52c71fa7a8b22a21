/*
 * Shows a themed scaffold for a PDF file and lets the user save a copy through the system
 * create-document picker. The picker's result callback copies the file into the chosen URI and
 * then tries to open it in a viewer. The top bar and the body share one list state and one size
 * state. The top bar also receives the launcher.
 */
package app.payslip

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.ui.theme.ThemeWithTypography
import app.ui.rememberSizeState
import java.io.File
import java.io.FileInputStream

@Composable
fun showExportDialog(file: File, title: String, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val scrollState = rememberLazyListState()
    val zoomState = rememberSizeState()
    // The holder is remembered per Context, so a new one is made only when LocalContext changes.
    val contextHolder = remember(context) { AppContextHolder(context) }

    // Copies the PDF into the chosen document, then opens that document in a viewer.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.CreateDocument(),
        onResult = { uri ->
            if (!file.exists()) {
                // If the source file no longer exists when the picker returns, the dialog is
                // dismissed and nothing is written.
                onDismiss()
                return@rememberLauncherForActivityResult
            }
            if (uri != null) {
                // A null URI, which the picker returns when cancelled, skips both the copy and the
                // viewer. A null output stream skips only the copy.
                val out = context.contentResolver.openOutputStream(uri)
                if (out != null) {
                    // use closes both streams even if the copy throws. A 20 KiB file is written as
                    // chunks of 8, 8 and 4 KiB.
                    out.use { os ->
                        FileInputStream(file).use { input -> input.copyTo(os, 8 * 1024) }
                    }
                }
                val view = Intent(Intent.ACTION_VIEW)
                view.setDataAndType(uri, "application/pdf")
                // This flag grants the viewer read access to the newly created document.
                view.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // The viewer is started only when some activity can handle the intent; otherwise
                // nothing happens.
                if (view.resolveActivity(contextHolder.context.packageManager) != null) {
                    contextHolder.context.startActivity(view)
                }
            }
        },
    )

    ThemeWithTypography {
        Scaffold(
            topBar = {
                PayslipScreenContent(
                        lazyListState = scrollState,
                        pagingState = zoomState,
                        title = title,
                        onBack = onDismiss,
                        file = file,
                        shareLauncher = launcher,
                    )()
            },
            content = { padding ->
                PayslipScaffoldContent(
                        file = file,
                        pagingState = zoomState,
                        dataSource = scrollState,
                    )(padding)
            },
        )
    }
}
