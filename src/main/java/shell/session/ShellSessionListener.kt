/*
 * Sets up session side effects at app start: it sets the analytics user identifiers once, then
 * collects organisation-change and logout flows in main-thread scopes. After the first
 * organisation emission, each change clears caches, sends a Beanie event, queues support chat
 * upload work and refreshes the identifiers. Each logout clears organisations, stored preferences
 * and caches, logs out of support chat and sends a Beanie event. Both paths end by calling
 * updateAnalyticsUser, so Firebase and New Relic see whatever session remains.
 */
package shell.session

import app.organisations.ClearOrganisations

import app.prefs.KeyValueStore

import app.session.UserSessionService
import app.session.onLogout

import app.startup2.ApplicationCreationListener

import app.support.intercom.SupportChatService

import analytics2.AnalyticsTracker

import beanie.BeanieEventSink

import cache.CacheManager

import com.newrelic.agent.android.NewRelic

import com.obvedex.beanie.BeanieEvent
import com.obvedex.beanie.BeanieEventCategory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import zenmedex.ZenmeDexStore

import sessionevents.LoggedOutPayload
import sessionevents.OrgChangeStartedPayload

/**
 * Clears caches and sends Beanie events when the organisation changes or the user logs out,
 * and keeps the analytics and New Relic user identifiers in sync with the current session.
 */
class ShellSessionListener(
    private val userSession: UserSessionService,
    private val zenmeDex: ZenmeDexStore,
    private val beanieAnalytics: BeanieEventSink,
    private val dataCache: ClearOrganisations,
    private val sharedPreferences: KeyValueStore,
    private val cacheManager: CacheManager,
    private val intercomManager: SupportChatService,
    private val analytics: AnalyticsTracker
) : ApplicationCreationListener {

    override fun onApplicationCreated() {
        // This runs before the observers start, so the identifiers are set even if neither flow
        // ever emits.
        updateAnalyticsUser()

        // Each call makes its own MainScope, and this class never cancels either one.
        MainScope().observeOrgChanges()
        MainScope().observeLogout()
    }

    // The first emission is the current organisation, so only later changes are handled.
    private fun CoroutineScope.observeOrgChanges() = zenmeDex.sessionFlow
        .drop(1)
        .onEach {
            // Caches are cleared before the event is sent and before the identifiers for the new
            // organisation are read.
            cacheManager.clearAll()
            val event = BeanieEvent.create(
                eventId = "f9d10ca5-f3f0-466e-adf2-3d9709f8491f",
                version = "1.0",
                category = BeanieEventCategory.INTERACTION_EVENT,
                eventType = "orgChangeStarted",
                eventName = "changeStarted",
                envId = "BEANIE_ENV_ID_PLACEHOLDER",
                sourceId = "xero.me.shell",
                payload = OrgChangeStartedPayload,
            ).withEntity("org", null)
            beanieAnalytics.send(event)

            intercomManager.enqueueUploadWork()
            updateAnalyticsUser()
        }.launchIn(this)

    private fun CoroutineScope.observeLogout() = userSession
        .onLogout()
        .onEach {
            dataCache.execute()
            sharedPreferences.clear()

            cacheManager.clearAll()

            intercomManager.logout2()

            val event = BeanieEvent.create(
                eventId = "aaa07e25-9620-4540-9c97-de1908ef4405",
                version = "1.0",
                category = BeanieEventCategory.USER_OUTCOME_EVENT,
                eventType = "loggedOut",
                eventName = "loggedOut",
                envId = "BEANIE_ENV_ID_PLACEHOLDER",
                sourceId = "xero.me.shell",
                payload = LoggedOutPayload,
            )
            beanieAnalytics.send(event)
            // This call comes last, so the identifiers are read after all the logout clearing.
            updateAnalyticsUser()
        }.launchIn(this)

    private fun updateAnalyticsUser() {
        val userId = userSession.readSession()?.id
        val orgId = zenmeDex.getSession()?.orgId

        // Null ids reach Firebase unchanged, and a null value clears the user id or the org_id
        // property.
        analytics.firebaseAnalytics.apply {
            setUserId(userId)
            setUserProperty("org_id", orgId)
        }

        // New Relic gets "" in place of a null user or org id, and nothing is sent to it unless
        // its agent has started.
        userId.orEmpty().apply {
            if (NewRelic.isStarted()) {
                NewRelic.setUserId(this)
                NewRelic.setAttribute("organisationId", orgId.orEmpty())
            }
        }
    }
}
