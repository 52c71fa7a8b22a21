/*
 * Builds the home navigation configuration. It loads the current organisation, reads the screen
 * list through the repository's home configuration cache, filters it with HomeItemFilter, and
 * picks the initially selected screen from the stored preference. Failures come back as a failed
 * Result rather than being thrown. Known backend exceptions map to HomeConfigurationException
 * cases, carrying the organisation name where one exists, and a missing organisation yields
 * MissingConfiguration.
 */
package app.home.configuration

import app.configuration.ConfigurationRepository
import app.configuration.HomeConfigurationFetcher
import app.navigation3.NavigationConfiguration
import app.network2.OrganisationLoader
import cache.getOrDo
import com.obvedex.exceptions.EmployeeNotSetupException
import com.obvedex.exceptions.NoAccessToOrgException
import com.obvedex.exceptions.NoSubscriptionsException
import com.obvedex.exceptions.PayrollNotProvisionedException
import com.obvedex.exceptions.UnrecognisedPlatformException

class GetHomeConfiguration(
    val configSource: OrganisationLoader,
    val organisationRepository: ConfigurationRepository,
    val preferences: UserPreferencesHolder
) {
    /**
     * The outer runCatching catches anything thrown by fetchOrganisations. Its block already
     * yields a Result, so the final fold unwraps it instead of nesting one Result inside another.
     */
    suspend operator fun invoke(forceRefresh: Boolean): Result<NavigationConfiguration> = runCatching {
        val currentOrg = configSource.fetchOrganisations()
            ?: return@runCatching Result.failure(HomeConfigurationException.MissingConfiguration)
        // The cache value is cleared before the lookup below, so getOrDo starts from an empty
        // value on a forced refresh.
        if (forceRefresh) organisationRepository.homeConfigurationCache.value = null

        runCatching {
            val screens = organisationRepository.homeConfigurationCache.getOrDo(
                HomeConfigurationFetcher(
                    repository = organisationRepository,
                    organizationId = currentOrg.id
                )
            )
            val filteredHomeNav = HomeItemFilter.filterItems(screens = screens.screens)

            val lastScreen = preferences.userPreferences.get("PREF_SELECTED_SCREEN")
            // indexOf gives -1 when the stored identifier is absent or is not among the filtered
            // top-level screens, and coerceAtLeast turns that into 0; for example, ids [PAY,
            // LEAVE] with a stored EXPENSES give -1, so PAY is selected.
            val selectedScreenIndex = filteredHomeNav
                .map { it.identifier }.indexOf(lastScreen)
                .coerceAtLeast(0)

            Result.success(
                value = NavigationConfiguration(
                    selectedIndex = selectedScreenIndex,
                    screens = filteredHomeNav
                )
            )

        }.fold(
            onSuccess = { it },
            onFailure = { throwable ->
                // Translate backend exceptions into home configuration errors.
                val errorToThrow = when (throwable) {
                    is NoAccessToOrgException -> HomeConfigurationException.NoAccessToOrganisation(currentOrg.name)
                    is UnrecognisedPlatformException -> HomeConfigurationException.UnrecognisedPlatform
                    is PayrollNotProvisionedException -> HomeConfigurationException.PayrollNotProvisioned(currentOrg.name)
                    is NoSubscriptionsException -> HomeConfigurationException.NoSubscriptions(currentOrg.name)
                    is EmployeeNotSetupException -> HomeConfigurationException.EmployeeNotSetup
                    else -> throwable
                }
                Result.failure(errorToThrow)
            }
        )

    }.fold(onSuccess = { it }, onFailure = { Result.failure(it) })
}
