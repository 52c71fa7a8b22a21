/*
 * Checks, under Robolectric with native graphics, that a receipt photographed from the claim
 * editor is attached to the claim and uploaded with it. The camera classes are served by the
 * shadows listed in Config. The test grants the camera permission, presses the shutter, confirms
 * the photo, opens and closes the receipt screen, and then saves. Finally it reads the stored
 * claim and its receipt bytes back from StandIns.servers. Native graphics lets BitmapFactory
 * decode those bytes into an actual bitmap.
 */
package app.expenses

import android.Manifest
import android.graphics.BitmapFactory
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.obvedex.payday.StandIns
import com.obvedex.payday.StandIns.alex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.launcher.CameraProviderCompanionStandIn
import stubs.launcher.CameraProviderStandIn
import stubs.launcher.ImageAnalysisStandIn
import stubs.launcher.ImageCaptureStandIn

/** A receipt photographed from the claim editor shows on the claim, opens, and is saved with it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [CameraProviderStandIn::class, CameraProviderCompanionStandIn::class, ImageAnalysisStandIn::class, ImageCaptureStandIn::class])
class ClaimReceiptTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            StandIns.servers
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /** The capture's shutter: its one clickable with neither text nor description. */
    private val shutter = SemanticsMatcher("shutter") {
        // A node matches only when it has an OnClick action and carries neither Text nor
        // ContentDescription; if a second such node were on the capture screen, onNode would fail
        // on more than one match.
        SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config && SemanticsActions.OnClick in it.config
    }

    @Test
    fun aReceiptAttachedOnTheEditorIsSavedWithTheClaim() {
        // Granted before the editor opens, so the capture flow already holds the camera permission
        // when the receipt button is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val host = StandIns.newExpenseClaim(compose)

        // The empty receipt offers to add one: the capture opens and hands its photo back.
        compose.onNodeWithTag("Receipt button").performClick()
        host.settle()
        // The shutter has no text or description to find it by, hence the custom matcher.
        compose.onNode(shutter).performClick()
        host.settle()
        compose.onNodeWithText("Use this photo").performClick()
        host.settle()
        // The claim's receipt now opens on the receipt screen, which offers to replace it.
        compose.onNodeWithTag("Receipt button").performClick()
        host.settle()
        // Finding Replace receipt shows that the second press opened the attached photo rather
        // than starting a new capture.
        compose.onNodeWithContentDescription("Replace receipt").assertExists()
        compose.onNodeWithContentDescription("Back").performClick()
        host.settle()

        compose.onNodeWithText("Description (optional)").performTextInput("Harbour cafe")
        compose.onNodeWithText("Save").performScrollTo().performClick()
        host.settle()

        val claim = StandIns.servers.api.expenses.claimsOf(alex).single { it.description == "Harbour cafe" }
        assertEquals(1, claim.documents.size)
        // The claim's only document id looks up the uploaded bytes; !! throws and fails the test
        // if the server holds none for that id.
        val upload = StandIns.servers.api.expenses.receipt(claim.documents[0].id)!!
        // decodeByteArray returns null for bytes that are not a decodable image, so a non-null
        // result shows an actual picture was uploaded.
        assertNotNull(BitmapFactory.decodeByteArray(upload, 0, upload.size))
    }
}
