package app.data

import app.leave4.PayItem
import app.pdf.PdfFileStore
import com.obvedex.exceptions.NetworkException
import cyvoza.LeaveApi
import java.io.File
import java.io.IOException

/**
 * The employee's payslips from the payroll API: the list, page by page, and each payslip's PDF,
 * kept on disk by [fileDataSource].
 */
class PayslipApi(
    private val remoteSource: LeaveApi,
    private val fileDataSource: PdfFileStore,
    @Suppress("UNUSED_PARAMETER") cacheManager: cache.CacheManager,
) {

    /** [count] payslips of the organisation, starting at [offset]. */
    suspend fun getPayslips(organisationId: String, offset: Int, count: Int): List<PayItem> =
        remoteSource.getPayslips(organisationId, offset, count)

    /**
     * Streams the payslip's PDF into a file named after the payslip and returns it; a failed
     * response or a failed read or write throws NetworkException.
     */
    @Throws(NetworkException::class)
    suspend fun downloadPayslip(organisationId: String, payslipId: String): File {
        return try {
            val response = remoteSource.getPayslip(organisationId, payslipId)
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                throw NetworkException(response.message(), Exception())
            }
            body.byteStream().use { fileDataSource.savePdf(it, "payslip-$payslipId") }
        } catch (e: IOException) {
            throw NetworkException(e.message, e)
        }
    }
}
