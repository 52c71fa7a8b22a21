/*
 * Declares suspending lookups that turn a receipt id or an attachment id into a File.
 */
package expenses.repository

import java.io.File

internal interface ExpenseFileSource {

    suspend fun getReceiptFile(receiptId: String): File
    suspend fun getAttachmentFile(attachmentId: String): File
}
