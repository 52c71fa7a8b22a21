/*
 * Supplies the profile PDF as a local file. It returns a copy already in PdfFileStore when one
 * exists, and otherwise downloads the file through PdfService and saves it under the access token.
 * IOExceptions and unsuccessful responses both reach the caller as NetworkException.
 */
package app.pdf

import app.pdf2.PdfService
import com.obvedex.exceptions.NetworkException
import java.io.File
import java.io.IOException
import okhttp3.ResponseBody

class FileRepository(
        private val remoteSource: PdfService,
        private val fileDataSource: PdfFileStore
) {

    /**
     * Returns the profile pdf file from the profile pdf access token.
     */
    suspend fun getProfilePdfFile(profilePdfAccessToken: String): File {
        return try {
            val pdfFile: File? = fileDataSource.findPdf(profilePdfAccessToken)
            // The token doubles as the file name, so a later call with the same token finds the
            // saved file and skips the network.
            pdfFile ?: run {
                val response = remoteSource.fetchPdf(profilePdfAccessToken)
                if (response.isSuccessful) {
                    val body: ResponseBody = response.body()!!
                    fileDataSource.savePdf(body.byteStream(), profilePdfAccessToken)
                } else {
                    // The HTTP status message becomes the exception message, with a fresh
                    // Exception as the cause.
                    throw NetworkException(response.raw().message, Exception())
                }
            }
        } catch (e: IOException) {
            throw NetworkException(e.message, e)
        }
    }

}
