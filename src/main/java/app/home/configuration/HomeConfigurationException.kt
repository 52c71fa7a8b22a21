/*
 * Failure types produced by GetHomeConfiguration; the organisation-specific cases carry the
 * organisation name for messages.
 */
package app.home.configuration

sealed class HomeConfigurationException : Throwable() {
    data class NoAccessToOrganisation(val orgName: String) : HomeConfigurationException()
    data class PayrollNotProvisioned(val orgName: String) : HomeConfigurationException()
    object UnrecognisedPlatform : HomeConfigurationException()
    data class NoSubscriptions(val orgName : String) : HomeConfigurationException()
    object EmployeeNotSetup : HomeConfigurationException()
    /**
     * Used when no current organisation is returned.
     */
    object MissingConfiguration : HomeConfigurationException()
}
