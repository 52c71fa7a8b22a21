/*
 * Saves and finds PDFs as files named after a key plus .pdf, inside a files subdirectory of
 * baseDir. savePdf and findPdf build the same path, so a file saved under a name is found under it
 * later.
 */
package app.pdf

import java.io.File
import java.io.InputStream

/**
 * A class to handle persistence of pdf files.
 */
class PdfFileStore(private val baseDir: File) {

    fun savePdf(
        inputStream: InputStream,
        pdfName: String
    ): File {
        val targetDirectory = getFilesDirectory()
        if (!targetDirectory.exists()) {
            targetDirectory.mkdirs()
        }
        // For example, baseDir /data and name abc give /data/files/abc.pdf; an existing file there
        // is overwritten by the copy below.
        val targetFile = File(targetDirectory.path + File.separator + pdfName + ".pdf")
        if (!targetFile.exists()) {
            targetFile.createNewFile()
        }
        targetFile.outputStream().use { outputStream ->
            inputStream.copyTo(outputStream)
        }
        return targetFile
    }

    fun findPdf(pdfName: String): File? {
        val targetDirectory = getFilesDirectory()
        val templateFile = File(targetDirectory.path + File.separator + pdfName + ".pdf")
        return if (!templateFile.exists()) null else templateFile
    }

    fun getFilesDirectory() = File(baseDir.path + File.separator + "files")
}
