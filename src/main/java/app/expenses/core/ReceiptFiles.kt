/*
 * Makes a fresh temporary image file for receipts and turns a file path or URI string into a new
 * Document attachment.
 */
package app.expenses.core

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import app.expense.Document
import app.expense.ItemId
import java.io.File
import java.util.UUID

object ReceiptFiles {
    fun createTempImageFile(context: Context): File {
        // The folder sits inside the app's external files directory; the result of mkdirs is not
        // checked.
        val tempDir = File(context.getExternalFilesDir(null), "expenses")
        if (!tempDir.exists()) {
            tempDir.mkdirs()
        }
        // The UUID prefix plus the random part that createTempFile adds keeps names unique, and
        // the file is created empty.
        return File.createTempFile(UUID.randomUUID().toString(), ".jpg", tempDir)
    }

    fun createAttachment(fileUri: String): Document {
        val uri = if (fileUri.startsWith("/")) Uri.fromFile(File(fileUri)) else Uri.parse(fileUri)
        // The extension comes from the raw string, and the MIME type is left null when no type is
        // known for it.
        val extension = MimeTypeMap.getFileExtensionFromUrl(fileUri)
        val mimeType = extension?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }
        return Document(
            id = ItemId.New(),
            uri = uri.toString(),
            name = UUID.randomUUID().toString(),
            mimeType = mimeType
        )
    }
}
