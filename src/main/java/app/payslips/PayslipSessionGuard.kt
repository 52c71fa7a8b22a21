/*
 * Bundles the organisation and identity services that the legacy payslip download reads, and
 * defines the errors raised when the organisation, payroll host or access token cannot be
 * obtained.
 */
package app.payslips

import app.network2.OrganisationLoader
import identity.IdentityService

class PayslipSessionGuard (
    val organisationRepository: OrganisationLoader,
    val identityRepository: IdentityService,
) {
    sealed class PayslipSessionError : Throwable() {

        object NoOrganisation : PayslipSessionError()

        object NoPayrollHost : PayslipSessionError()

        object NoAccessToken : PayslipSessionError()

        /**
         * Wraps any failure while loading the token or building headers, and its toString prints
         * the name FailedToRefreshUserSession.
         */
        data class FailedToRefreshSession(override val cause: Throwable) : PayslipSessionError() {
            override fun toString(): String {
                return "FailedToRefreshUserSession(cause=$cause)"
            }
        }
    }
}
