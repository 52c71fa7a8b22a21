package app.profile.data

import app.pdf.FileRepository
import java.io.File

/**
 * The profile's documents (written: it exists nowhere): a legal document by its file name, kept
 * once downloaded.
 */
class DocumentDownloadRepository(private val fileRepository: FileRepository) {
    suspend fun download(documentId: String): File = fileRepository.getProfilePdfFile(documentId)
}
