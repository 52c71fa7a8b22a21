/*
 * Checks the support chat from two sides. Opening the profile's feedback row presents the chat to
 * the signed-in user's id, and the chat worker copies the server's attributes and user hash onto
 * the chat client. The class setup touches StandIns.servers once so the servers exist before any
 * test logs in. Both tests then read what the chat client recorded (presentedTo, attributes,
 * userHash) rather than anything on screen.
 */
package app.support

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.obvedex.intercom.IntercomWorker
import com.obvedex.payday.StandIns
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.identity.Registration
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The support chat (the Intercom stand-in) for the signed-in user. */
@RunWith(RobolectricTestRunner::class)
class SupportChatTest {
    companion object {
        /**
         * The user id that the chat is expected to be presented to, and that the worker test logs
         * in with.
         */
        private const val ALEX = "5b0f6c1e-3d2a-4e8f-9a71-0c2d4e6f8a10"

        @JvmStatic
        @BeforeClass
        fun servers() {
            // Reading the property is enough; its value is not kept.
            StandIns.servers
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theProfilesFeedbackRowOpensTheChatForTheSignedInUser() {
        StandIns.openProfileRow(compose, "Provide feedback")
        assertEquals(listOf<String?>(ALEX), Intercom.client().presentedTo)
    }

    @Test
    fun theWorkerHandsTheServersAttributesAndHashToTheChat() {
        StandIns.logIn(compose)
        // A fresh chat user, so only this run of the worker can have set them.
        Intercom.client().logout()
        // The worker runs against a chat user identified by the same id that the feedback test
        // expects.
        Intercom.client().loginIdentifiedUser(Registration.create().withUserId(ALEX))
        val worker = TestListenableWorkerBuilder.from(ApplicationProvider.getApplicationContext(), IntercomWorker::class.java).build()
        // doWork is a suspend call, so runBlocking runs it to completion on the test thread before
        // the client's state is checked.
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        assertEquals(JsonPrimitive("alex.morgan@example.com"), Intercom.client().attributes["email"])
        // Only the hash's presence is checked, not its value.
        assertNotNull(Intercom.client().userHash)
    }
}
