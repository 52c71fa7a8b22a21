/*
 * Stores receipt PDFs as fileId plus .pdf in a receipts folder under baseDir; every method builds
 * the same path from an id.
 */
package app.expense.files

import java.io.File
import java.io.InputStream

class ReceiptFileStore(private val baseDir: File) {
    fun saveReceipt(
        pdfStream: InputStream,
        fileId: String,
    ): File {
        val folder = getReceiptDirectory()
        if (!folder.exists()) {
            folder.mkdirs()
        }

        val file = File(folder.path + File.separator + fileId + Extension.PDF)
        if (!file.exists()) {
            file.createNewFile()
        }

        // outputStream truncates an existing file, so saving the same id again overwrites it;
        // pdfStream is read to the end but not closed here.
        file.outputStream().use { output -> pdfStream.copyTo(output) }
        return file
    }

    fun copyReceipt(
        file: File,
        fileId: String,
    ) {
        val copyFile = File(getReceiptDirectory().path + File.separator + fileId + Extension.PDF)
        // copyTo without overwrite throws if a receipt with this id already exists, and creates
        // the receipts folder if needed.
        file.copyTo(copyFile)
    }

    fun findReceipt(fileId: String): File? {
        val folder = getReceiptDirectory()
        val file = File(folder.path + File.separator + fileId + Extension.PDF)
        return file.takeIf { it.exists() }
    }

    private fun getReceiptDirectory() = File(baseDir.path + File.separator + Dir.RECEIPT)

    private object Dir {
        const val RECEIPT = "receipts"
    }

    private object Extension {
        const val PDF = ".pdf"
    }
}
