package app.expenses

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.obvedex.payday.StandIns
import com.obvedex.payday.StandIns.alex
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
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

/** A new expense claim from a receipt photographed in the app: the photo is cropped to the receipt, transcribed, and the draft lists. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [CameraProviderStandIn::class, CameraProviderCompanionStandIn::class, ImageAnalysisStandIn::class, ImageCaptureStandIn::class])
class CaptureReceiptTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            StandIns.servers
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /** The shutter: the one clickable of the capture screen with neither text nor description. */
    private val shutter = SemanticsMatcher("shutter") {
        SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config &&
            androidx.compose.ui.semantics.SemanticsActions.OnClick in it.config
    }

    @Test
    fun aCapturedReceiptIsCroppedAndTranscribedIntoADraft() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val host = StandIns.newClaim(compose)

        compose.onNode(shutter).performClick()
        host.settle()
        // The receipt's edges were found: the cropped photo shows, with the way back to the original.
        compose.onNodeWithText("Show original photo").assertExists()
        compose.onNodeWithText("Use this photo").performClick()
        host.settle()
        compose.onNodeWithText("Analyse receipt").performClick()
        host.settle()

        // The stand-in drafted the claim from the upload, which is the crop: the sheet (200 x 220
        // in the 400 x 300 photo) turned upright, not the whole photo.
        val draft = StandIns.servers.api.expenses.claimsOf(alex).last()
        assertEquals("INCOMPLETE_TRANSCRIPTION", draft.status)
        val upload = StandIns.servers.api.expenses.receipt(draft.documents[0].id)!!
        val photo = BitmapFactory.decodeByteArray(upload, 0, upload.size)
        assertEquals(220f, photo.width.toFloat(), 6f)
        assertEquals(200f, photo.height.toFloat(), 6f)

        compose.onNodeWithText("Drafts").performClick()
        StandIns.settleUntil(compose, host, hasText("(${upload.size} bytes)", substring = true))
        compose.onNodeWithText("(${upload.size} bytes)", substring = true).assertExists()
    }

    @After
    fun cameraBackOnTheReceipt() {
        System.clearProperty("payday.cameraPhoto")
    }

    @Test
    fun aPhotoWithNoReceiptInItIsKeptWhole() {
        val empty = File.createTempFile("table", ".png")
        empty.outputStream().use {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(40, 40, 40)) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        System.setProperty("payday.cameraPhoto", empty.path)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val host = StandIns.newClaim(compose)

        compose.onNode(shutter).performClick()
        host.settle()
        // No edges, no crop: the photo is offered as taken, with nothing to switch to.
        compose.onNodeWithText("Use this photo").assertExists()
        compose.onNodeWithText("Show original photo").assertDoesNotExist()
        compose.onNodeWithText("Show cropped photo").assertDoesNotExist()
    }
}
