/*
 * Prepares a signed-in user's session and reports the outcome as a Result instead of throwing. It
 * needs identity data, warms the home configuration cache for the session's organisation, starts
 * support-chat login and notification registration in the background, and, when no organisation is
 * loaded, saves the first active non-demo one from the API.
 */
package app.initialize

import app.configuration.ConfigurationRepository
import app.configuration.HomeConfigurationFetcher
import app.network.model.Organisation
import app.network.safeApiCall
import app.network2.OrganisationLoader
import app.organisations.GetOrganisations
import app.organisations.GetOrganisationsContinuation
import app.organisations.SaveOrganisation
import app.support.intercom.SupportChatService
import cache.getOrDo
import com.obvedex.exceptions.NoAccessToOrgException
import com.obvedex.exceptions.PayrollNotProvisionedException
import com.obvedex.exceptions.UnrecognisedPlatformException
import errorreporting.AppSection
import errorreporting.ErrorLogger
import identity.IdentityService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notifications.registration.RegisterForNotifications
import zenmedex.ZenmeDexStore

class Initialize(
    val identityRepository: IdentityService,
    val payrollRepository: ConfigurationRepository,
    val settingsRepository: OrganisationLoader,
    val activeOrgSelector: SaveOrganisation,
    val syncService: RegisterForNotifications,
    val orgRepository: GetOrganisations,
    val intercomManager: SupportChatService,
    val zenmeDexService: ZenmeDexStore
) {
    /**
     * Any throw inside becomes a failure; recoverCatching then swaps only
     * UnrecognisedPlatformException for its InitializeException counterpart and rethrows
     * everything else unchanged.
     */
    suspend operator fun invoke(): Result<Unit> = runCatching {
        val userData = identityRepository.userData ?: throw InitializeException.NoUserDataException

        // Without a session the configuration step is skipped entirely.
        zenmeDexService.getSession()?.let { session ->
            try {
                getOrDo(
                    cache = payrollRepository.homeConfigurationCache,
                    fetcher = HomeConfigurationFetcher(payrollRepository, session.orgId)
                )
            } catch (e: Exception) {
                // Access and provisioning failures are only logged so initialisation can continue;
                // any other error aborts it.
                when (e) {
                    is NoAccessToOrgException, is PayrollNotProvisionedException ->
                        ErrorLogger.recordError(e, AppSection.Shell)

                    else -> throw e
                }
            }
        }
        // Runs detached and is never awaited, so its outcome cannot change the result; if login
        // throws, execute is skipped and the error is only logged.
        CoroutineScope(Dispatchers.Default).launch {
            runCatching {
                intercomManager.login(userData.userId)
                syncService.execute()
            }.onFailure { ErrorLogger.recordError(it, AppSection.Shell) }
        }

        // Organisations are only fetched and an active one selected when none is loaded yet
        val currentOrg = settingsRepository.fetchOrganisations()
        // Because runCatching is inline, this return leaves invoke directly and bypasses
        // recoverCatching.
        if (currentOrg != null) return Result.success(Unit)
        val result = safeApiCall(GetOrganisationsContinuation(repository = orgRepository)) as List<Organisation>
        // For example, an ACTIVE org of class DEMO, or one with any statusReason, is excluded.
        val activeNonDemoOrgs = result.filter { it.status == "ACTIVE" && it.orgClass != "DEMO" && it.statusReason == null }
        if (activeNonDemoOrgs.isEmpty()) {
            throw InitializeException.NoActiveOrgError
        }
        // The first match in API order becomes the active organisation.
        activeOrgSelector.saveOrganisation(activeNonDemoOrgs[0])
    }.recoverCatching { throwable ->
        when (throwable) {
            is UnrecognisedPlatformException -> throw InitializeException.UnrecognisedPlatformError
            else -> throw throwable
        }
    }

    /**
     * Objects carry no message or cause, so callers tell cases apart by identity.
     */
    sealed class InitializeException : Throwable() {
        object NoUserDataException : InitializeException()
        object UnrecognisedPlatformError : InitializeException()
        object NoActiveOrgError : InitializeException()
    }
}
