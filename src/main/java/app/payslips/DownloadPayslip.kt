/*
 * Downloads one payslip as a File by fetching the current organisation, then asking the payslip
 * API for the file under that organisation's id.
 */
package app.payslips

import app.data.PayslipApi
import app.error.StaticThrowable
import app.network2.OrganisationLoader
import com.obvedex.exceptions.NetworkException
import java.io.File

class DownloadPayslip (
    val payslipApi: PayslipApi,
    val organisationRepository: OrganisationLoader,
) {
    @Throws(NetworkException::class)
    suspend fun download(payslipId: String): File {
        // A null organisation throws StaticThrowable.UnexpectedEnd before the API is called.
        val org = organisationRepository.fetchOrganisations()
            ?: throw StaticThrowable.UnexpectedEnd
        return payslipApi.downloadPayslip(org.id, payslipId)
    }
}
