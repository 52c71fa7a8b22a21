/*
 * Resolves files by name through a file fetcher: receipts use a direct fetch, attachments only its
 * cache, throwing FileNotFoundException when that returns null.
 */
package expenses.claims2

import app.files.FileFetcher
import expenses.repository.ExpenseFileSource
import java.io.File

class PlatformFileRepositoryImpl(
  private val platformFileManager: FileFetcher,
) : ExpenseFileSource {

  override suspend fun getReceiptFile(fileName: String): File =
    platformFileManager.fetchFile(fileName)

  override suspend fun getAttachmentFile(fileName: String): File =
    platformFileManager.fetchFileFromCache(fileName) ?: throw java.io.FileNotFoundException(fileName)
}
