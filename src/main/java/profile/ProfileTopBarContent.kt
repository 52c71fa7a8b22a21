/*
 * Adds a text button to a row that launches the activity-result launcher with the file's name, or
 * calls onMissing when the file does not exist.
 */
package profile

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.payslip.ExportDialogContent
import java.io.File
import app.ui.TextButton

@Composable
fun RowScope.ProfileTopBarContent(
    file: File,
    launcher: ManagedActivityResultLauncher<String, Uri?>,
    onMissing: () -> Unit,
) {
    // The file's existence is checked on every click, so a file created after composition is still
    // picked up.
    TextButton(onClick = {
        if(file.exists())
            launcher.launch(input = file.name)
        else onMissing()
    }, content = { ExportDialogContent.exportTitleContent() })
}
