package app.expenses

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.obvedex.payday.StandIns
import java.io.File
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Another app shares a receipt photo into expenses: the app uploads it to be transcribed and the new draft lists. */
@RunWith(RobolectricTestRunner::class)
class ShareIntoExpensesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            StandIns.servers
        }
    }

    /** The sharing app's files: a receipt photo from the test resources. */
    class SharingApp : ContentProvider() {
        private fun file(uri: Uri) = File(javaClass.getResource("/receipts/" + uri.lastPathSegment)!!.toURI())
        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/png"
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(uri.lastPathSegment, file(uri).length())) }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /** The sharing app's chooser starts the app's share target with the photo, and settles until it [shows]. */
    private fun sharePhoto(host: stubs.launcher.Host, shows: SemanticsMatcher) {
        Robolectric.setupContentProvider(SharingApp::class.java, "sharing.app")
        val photo = Uri.parse("content://sharing.app/receipt_harbour_cafe.png")
        host.top.startActivity(Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, photo))
        StandIns.settleUntil(compose, host, shows)
    }

    @Test
    fun aSharedReceiptBecomesATranscribedDraft() {
        // A user who holds a company card: the transcribed draft has no bank account yet.
        StandIns.servers.api.expenses.holdBankAccount(StandIns.alex, "ba-card")
        val host = StandIns.logIn(compose)
        sharePhoto(host, hasText("Expense claim"))
        compose.onNodeWithText("Expense claim").assertExists()
        compose.onNodeWithContentDescription("Save").performClick()
        StandIns.settleUntil(compose, host, hasText("Expense saved"))
        compose.onNodeWithText("Expense saved").assertExists()
        compose.onNodeWithText("OK").performClick()
        host.settle()

        // Back home, the draft the stand-in read from the photo's name and size lists with the drafts.
        compose.onNodeWithContentDescription("Expenses").performClick()
        StandIns.settleUntil(compose, host, hasText("Drafts"))
        compose.onNodeWithText("Drafts").performClick()
        StandIns.settleUntil(compose, host, hasText("Receipt harbour cafe (1355 bytes)", substring = true))
        compose.onNodeWithText("Receipt harbour cafe (1355 bytes)", substring = true).assertExists()
    }

    @Test
    fun aUserWhoMayCreateNoClaimsIsToldWhomToAsk() {
        val host = StandIns.logIn(compose, "sam.patel@example.com")
        sharePhoto(host, hasText("Contact Pat Owner", substring = true))
        // Neither manual nor transcribed claims are allowed: the organisation's subscriber is named.
        compose.onNodeWithText("Contact Pat Owner", substring = true).assertExists()
        compose.onNodeWithText("Expense claim").assertDoesNotExist()
    }
}
