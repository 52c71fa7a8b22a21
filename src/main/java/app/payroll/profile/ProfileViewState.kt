/*
 * Immutable profile screen data; every field but the banner flag may be null when unavailable.
 */
package app.payroll.profile

import java.time.LocalDate

data class ProfileViewState(
    val showLoginBanner: Boolean,
    val name: String?,
    val dateOfBirth: LocalDate?,
    val phone: String?,
    val email: String?,
    val address: String?,
    val jobTitle: String?,
    val startDate: LocalDate?,
    val rate: String?
)
