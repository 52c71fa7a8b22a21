/*
 * Holds a file and page number and, when invoked, composes PdfPageBox for that page of that file.
 */
package app.ui

import androidx.compose.runtime.Composable
import java.io.File

class FileContentLambda(
    val file: File,
    val page: Int,
) {
    @Composable
    operator fun invoke() {
        PdfPageBox(file = file, index = page)
    }
}
