/*
 * Declares a Retrofit suspend call that fetches one PDF by name.
 */
package app.pdf2

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface PdfService {

    /**
     * pdfName fills the path segment before .pdf, and callers must close the raw ResponseBody.
     */
    @GET("/content/dam/examplecorp/pdfs/legal/{pdfName}.pdf")
    suspend fun fetchPdf(@Path("pdfName") pdfName: String): Response<ResponseBody>

}
