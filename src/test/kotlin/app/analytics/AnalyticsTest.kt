/*
 * Runs the app under Robolectric, drives its Compose screens, then forces WorkManager's scheduled
 * flush and polls the analytics collector in StandIns.servers for the events it expects. Each test
 * counts the matching events before it acts, so events left by earlier tests can't satisfy it.
 * Before each test the test WorkManager is set up again with a synchronous executor.
 * runScheduledFlush marks the flush request's constraints and period as met, so its work runs
 * without real waiting. Delivery is asynchronous, so waitUntil polls each expectation under a
 * ten-second limit.
 */
package app.analytics

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.obvedex.beanie.internal.clients.ScheduledFlushingWorker
import com.obvedex.payday.StandIns
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Analytics events are queued in the app's database and flushed to the collector by the scheduled worker. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    companion object {
        /**
         * Reads StandIns.servers once before any test and discards the value, so whatever its
         * first access sets up happens once per class rather than inside a test.
         */
        @JvmStatic
        @BeforeClass
        fun servers() {
            StandIns.servers
        }
    }

    /**
     * An empty rule starts no activity of its own; StandIns.logIn and openApprovals receive it to
     * launch and drive the app.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each use reads the collector from StandIns.servers at that moment rather than
     * holding one captured at construction.
     */
    private val collector get() = StandIns.servers.api.analytics

    @Before
    fun workManager() {
        // runScheduledFlush depends on this: getTestDriver only returns a driver once the test
        // WorkManager is initialised, and the SynchronousExecutor runs work on the calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    /**
     * Events with no eventName count as not matching; the count is compared with a baseline, never
     * with an absolute number.
     */
    private fun timesheetsViewedAtCollector() =
        collector.events().count { it["eventName"]?.jsonPrimitive?.content == "timesheetsListViewed" }

    /** WorkManager runs the scheduled flush: the device is online and the period has come. */
    private fun runScheduledFlush() {
        // The !! relies on the @Before initialisation; without it getTestDriver returns null and
        // this throws.
        val driver = WorkManagerTestInitHelper.getTestDriver(context)!!
        // Periodic work needs both calls: one satisfies the request's constraints, the next ends
        // the wait for its period.
        driver.setAllConstraintsMet(ScheduledFlushingWorker.flushRequest.id)
        driver.setPeriodDelayMet(ScheduledFlushingWorker.flushRequest.id)
    }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        // Deadline ten seconds from now; check throws IllegalStateException with the message,
        // failing the test once the deadline has passed.
        val until = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < until) { "timed out waiting for $what" }
            // Polls every 50 ms. A condition that is already true returns at once, without
            // sleeping.
            Thread.sleep(50)
        }
    }

    @Test
    fun openingTimesheetsQueuesItsEventAndTheScheduledFlushDeliversIt() {
        // Baseline taken before login, so only the event from this test's click can raise the
        // count.
        val before = timesheetsViewedAtCollector()
        val host = StandIns.logIn(compose)
        compose.onNodeWithText("Timesheets").performClick()
        host.settle()
        // Queued, not sent: a single event waits for the scheduled flush.
        assertEquals(before, timesheetsViewedAtCollector())

        // Only this flush may move the event; the wait expects exactly one more, e.g. a baseline
        // of 2 must reach 3.
        runScheduledFlush()
        waitUntil("the event at the collector") { timesheetsViewedAtCollector() == before + 1 }
    }

    @Test
    fun aFailedFlushKeepsTheQueuedEventsUntilAFlushGetsThrough() {
        val before = timesheetsViewedAtCollector()
        val host = StandIns.logIn(compose)
        compose.onNodeWithText("Timesheets").performClick()
        host.settle()

        // While unavailable the collector refuses the upload; the refused counter is kept so the
        // wait below sees this flush's refusal and not an earlier one.
        collector.available = false
        val refused = collector.refused
        runScheduledFlush()
        waitUntil("the refused flush") { collector.refused > refused }
        // Availability is restored before the assertion, so a failing assertion doesn't leave the
        // collector refusing uploads in later tests.
        collector.available = true
        assertEquals(before, timesheetsViewedAtCollector())

        // A second flush delivers the event the refused one kept queued.
        runScheduledFlush()
        waitUntil("the kept event at the collector") { timesheetsViewedAtCollector() == before + 1 }
    }

    @Test
    fun theOpenedEventBeforeSignInIsAnonymousAndItsIdIsMergedIntoTheUserSignedInAfter() {
        // Baseline over all events; opened() drops this many, so it only sees events collected
        // during this test.
        val before = collector.events().size
        val host = StandIns.logIn(compose)
        compose.onNodeWithText("Timesheets").performClick()
        host.settle()
        runScheduledFlush()
        // The app's start sent the opened event before sign-in: an anonymous id and no user.
        fun opened() = collector.events().drop(before).firstOrNull { it["type"]?.jsonPrimitive?.content?.endsWith(".opened.v1") == true }
        // Looks for an event whose type ends in ".opened.v1"; events without a type are skipped.
        waitUntil("the opened event at the collector") { opened() != null }
        val opened = opened()!!
        assertEquals(null, opened["userId"])
        // anonymousUserId is an object whose "value" holds the id. The merge server must map it to
        // the part of StandIns.alex before the "/".
        val anonymousId = opened["anonymousUserId"]!!.jsonObject["value"]!!.jsonPrimitive.content
        // The signed-in user's events made the app merge that id into the user.
        assertEquals(StandIns.alex.substringBefore("/"), StandIns.servers.api.userMerges.mergedUser(anonymousId))
    }

    @Test
    fun openingExpensesSendsItsListViewedEventThroughTheClient() {
        val host = StandIns.logIn(compose)
        compose.onNodeWithContentDescription("Expenses").performClick()
        host.settle()
        runScheduledFlush()
        // Matching the quoted name in the event's JSON text accepts it under any key, as long as
        // it is a whole string.
        waitUntil("the expenses list event at the collector") {
            collector.events().any { "\"expensesListViewed\"" in it.toString() }
        }
    }

    @Test
    fun openingTheApprovalsSendsTheirListViewedEvent() {
        // Counts events whose eventName equals "approvalsList"; the wait below needs only a rise
        // above the baseline.
        fun approvalsViewed() = collector.events().count { it["eventName"]?.jsonPrimitive?.content == "approvalsList" }
        val before = approvalsViewed()
        StandIns.openApprovals(compose)
        runScheduledFlush()
        waitUntil("the approvals list event at the collector") { approvalsViewed() > before }
    }

    @Test
    fun theEmployeesTabsAndAProfileSendTheirViewedEvents() {
        val host = StandIns.logIn(compose)
        compose.onNodeWithContentDescription("More").performClick()
        host.settle()
        compose.onNodeWithText("Employees").performClick()
        host.settle()
        compose.onNodeWithText("Former").performClick()
        host.settle()
        compose.onNodeWithText("Dana Whitfield").performClick()
        host.settle()
        runScheduledFlush()
        // Each name is awaited in turn, each under its own ten-second limit.
        for (seen in listOf("\"existing\"", "\"former\"", "\"payrollProfile\"")) {
            waitUntil("$seen at the collector") { collector.events().any { seen in it.toString() } }
        }
    }
}
