/*
 * Builds the profile navigation configuration for the user's organisation and turns loading errors
 * into typed failure reasons. invoke fetches the organisation, loads its configuration and filters
 * the screen tree through filterSections. It then rebuilds the configuration with the loaded
 * selected index. Everything runs inside runCatching, so callers get a Result. A missing
 * organisation fails with UserWithoutOrganisation, and any exception while loading or filtering is
 * mapped by toFailure.
 */
package com.obvedex.profile.domain

import com.obvedex.exceptions.EmployeeNotSetupException
import com.obvedex.exceptions.NoAccessToOrgException
import com.obvedex.exceptions.NoSubscriptionsException
import com.obvedex.exceptions.PayrollNotProvisionedException
import com.obvedex.exceptions.UnrecognisedPlatformException
import app.configuration.ConfigurationRepository
import app.configuration.ProfileConfigurationFetcher
import app.network.model.Organisation
import app.navigation3.NavigationConfiguration
import app.navigation3.Screen
import app.network2.OrganisationLoader

class GetProfileConfiguration(
    private val userRepository: OrganisationLoader,
    private val profileService: ConfigurationRepository
) {

    suspend operator fun invoke(): Result<NavigationConfiguration> {
        return runCatching {
            // A null organisation stops here before any configuration request, and runCatching
            // turns the thrown object into the failure.
            val organisation =
                userRepository.fetchOrganisations() ?: throw FailureReason.UserWithoutOrganisation
            try {
                // A fetcher is created on each call for this organisation's id and invoked at
                // once.
                val realm = ProfileConfigurationFetcher(profileService, organisation.id)()
                val sections = filterSections(0, realm.screens)
                // selectedIndex is copied unchanged from the loaded configuration, while the
                // screens are the filtered list.
                val realmUpdated = NavigationConfiguration(realm.selectedIndex, sections)
                realmUpdated
            } catch (e: Exception) {
                // The mapped reason is thrown again, so runCatching returns it as the Result's
                // failure.
                throw organisation.toFailure(e)
            }
        }
    }

    /**
     * Reasons tied to an organisation carry its name, and any unlisted exception is wrapped as
     * UnknownFailure.
     */
    private fun Organisation.toFailure(e: Exception) =
        when (e) {
            is NoAccessToOrgException ->
                FailureReason.NoAccessToOrganisation(name)

            is UnrecognisedPlatformException ->
                FailureReason.UnrecognizedPlatform

            is PayrollNotProvisionedException ->
                FailureReason.PayrollNotProvisioned(name)

            is NoSubscriptionsException ->
                FailureReason.NoSubscriptions(name)

            is EmployeeNotSetupException ->
                FailureReason.EmployeeNotSetup

            else -> FailureReason.UnknownFailure(e)
        }

    /**
     * Extends Exception so that reasons can be thrown inside runCatching and come back as Result
     * failures.
     */
    sealed class FailureReason : Exception() {
        object UserWithoutOrganisation : FailureReason()
        object UnrecognizedPlatform : FailureReason()
        object EmployeeNotSetup : FailureReason()
        data class NoSubscriptions(val orgName: String) : FailureReason()
        data class NoAccessToOrganisation(val orgName: String) : FailureReason()
        data class PayrollNotProvisioned(val orgName: String) : FailureReason()
        data class UnknownFailure(private val e: Exception) : FailureReason()
    }

    companion object {
        // Keeps single screens. Top-level containers keep their filtered screens and are
        // replaced by their only screen when just one remains; nested containers are dropped.
        internal fun filterSections(
            level: Int,
            sections: List<Screen>
        ): ArrayList<Screen> {
            val results = arrayListOf<Screen>()
            sections.forEach { screen ->
                when (screen) {
                    is Screen.Single -> results.add(screen)
                    is Screen.Unsupported -> Unit
                    is Screen.Container -> {
                        // Containers below level 0 are skipped, so the recursion goes only one
                        // level deep.
                        if (level == 0) {
                            val container = screen.copy(
                                screens = filterSections(
                                    level + 1,
                                    screen.screens
                                )
                            )
                            // For example, a top-level container holding Single A, an Unsupported
                            // screen and a nested container filters to [A], so A alone is added in
                            // its place. If nothing remains, nothing is added.
                            if (container.screens.size > 1) {
                                results.add(container)
                            } else if (container.screens.size == 1) {
                                results.add(container.screens[0])
                            }
                        }
                    }
                }
            }
            return results
        }
    }
}
