/*
 * Runs the body of LegacyDownloadPayslip.downloadPayslip. It emits Idle, then on the IO dispatcher
 * resolves the organisation, payroll host and access token into a PayslipDocumentSource, and then
 * re-emits every state of the queued download. Any error other than cancellation ends the flow
 * with a Failed state whose task id is null.
 */
package app.payslips

import app.leave4.PayslipDocumentSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.withContext

class LegacyDownloadPayslipInvoke (
    private val owner: LegacyDownloadPayslip, private val payslipId: String
) {
    suspend fun invoke(collector: FlowCollector<PayslipTaskState>) {
        collector.emit(PayslipTaskState.Idle)
        try {
            val source = withContext(Dispatchers.IO) {
                val org = owner.session.organisationRepository.fetchOrganisations()
                    ?: throw PayslipSessionGuard.PayslipSessionError.NoOrganisation
                val host = owner.session.identityRepository.lockChange
                    .baseUrls.get("payroll-host-key")
                    ?: throw PayslipSessionGuard.PayslipSessionError.NoPayrollHost
                // For example, host H and payslip id 7 give H/v1/payslips/7.
                val url = host + "/v1/payslips/" + payslipId

                try {
                    // a failed token refresh is reported as a missing access token
                    val token = runCatching { owner.session.identityRepository.loadTokenData(true) }.getOrNull()
                        ?: throw PayslipSessionGuard.PayslipSessionError.NoAccessToken

                    val headers = hashMapOf(
                        "X-Xero-OrganisationID" to org.id,
                        "Authorization" to ("Bearer " + token.accessToken)
                    )
                    PayslipDocumentSource(payslipId, url, headers)
                } catch (error: Throwable) {
                    throw PayslipSessionGuard.PayslipSessionError.FailedToRefreshSession(error)
                }
            }
            val downloadFlow = owner.enqueueDownload(source)
            collector.emitAll(downloadFlow)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            collector.emit(PayslipTaskState.Failed(null, error))
        }
    }
}
