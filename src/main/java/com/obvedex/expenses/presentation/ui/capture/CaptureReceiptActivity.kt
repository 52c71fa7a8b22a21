/*
 * Runs the receipt capture flow in a Compose navigation host that starts on the capture screen. A
 * captured image moves to the preview route as URL-encoded arguments. For a new claim, the
 * confirmed preview opens a transcription overlay. Any other flow returns the document uri to the
 * caller at once. The edit-claim launcher is shared by the skip and manual-entry paths, and its
 * callback always finishes the activity. The userFlow extra decides which branch preview takes.
 */
package com.obvedex.expenses.presentation.ui.capture

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import app.capture.CaptureRoute
import app.capture.HiltCaptureReceiptActivity
import app.capture.ReceiptEntryType
import app.capture.TranscribeReceiptScreen
import app.capture.UriPreview
import app.capture.showCaptureScreen
import com.obvedex.payday.R
import java.net.URLEncoder
import app.ui.theme.ProvideThemeContent
import ui.EditClaimFileContract
import ui.EditClaimFileContract.Params
import app.ui.XuiNavigationHost

class CaptureReceiptActivity : HiltCaptureReceiptActivity() {

    /**
     * Read lazily on first use inside composition. A missing extra, or one that is not a
     * ReceiptEntryType, throws at that point, so every caller must supply "extra-user-flow".
     */
    private val userFlow by lazy {
        intent.getSerializableExtra("extra-user-flow") as? ReceiptEntryType
            ?: throw IllegalArgumentException("User Flow must be specified")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // Registered once per composition and shared by the capture skip and manual-creation
            // paths. The activity finishes on any result, but RESULT_OK and the message are set
            // only when success is true. Otherwise the caller gets the default cancelled result.
            val startEditForResult = rememberLauncherForActivityResult(EditClaimFileContract()) { result ->
                if (result?.success == true) {
                    setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra("extra-message", result.message)
                    })
                }
                finish()
            }

            ProvideThemeContent {
                val navController = rememberNavController()
                XuiNavigationHost(navController = navController, startDestination = CaptureRoute.route) {
                    // The crop uri may be null. In that case the croppedUri placeholder is
                    // replaced with nothing, so PreviewRoute reads whatever the navigation library
                    // yields for an empty query value.
                    CaptureRoute.register(this) { _, _ ->
                        showCaptureScreen(
                            onCaptured = { uri, cropUri ->
                                // Both uris are encoded so they fit into the preview route's placeholders
                                val encodedUri = URLEncoder.encode(uri.toString(), "utf8")
                                val path = PreviewRoute.route.replace("{originUri}", encodedUri)
                                val encodedCropUri = cropUri?.let { URLEncoder.encode(it.toString(), "utf8") }
                                navController.navigate(path.replace("{croppedUri}", encodedCropUri.orEmpty()))
                            },
                            onSkip = {
                                startEditForResult.launch(EditClaimFileContract.Params(fileUri = null))
                            },
                            userFlow = userFlow,
                        )
                    }

                    // Held per preview entry: null shows only the preview, and a non-null uri
                    // layers the transcription screen over it.
                    PreviewRoute.register(this) { _, params ->
                        val processUri = remember { mutableStateOf<Uri?>(null) }

                        UriPreview(
                            originUri = params.originalUri,
                            uri = params.croppedUri,
                        ) { uri ->
                            if (userFlow == ReceiptEntryType.CreateNewClaim) {
                                // Only the create-new-claim flow goes on to transcription. Every
                                // other flow hands the chosen uri straight back under
                                // "extra-document-uri" and closes.
                                processUri.value = uri
                            } else {
                                setResult(Activity.RESULT_OK, Intent().apply {
                                    putExtra("extra-document-uri", uri)
                                })
                                finish()
                            }
                        }

                        // Clearing processUri in onCreateManually or onDismiss removes this
                        // screen. Manual creation then continues through the shared edit launcher
                        // with the same uri.
                        processUri.value?.let { uri ->
                            val viewModel: TranscribeReceiptViewModel = hiltViewModel()

                            TranscribeReceiptScreen(
                                viewModel = viewModel,
                                fileUri = uri,
                                onCreateManually = {
                                    processUri.value = null
                                    startEditForResult.launch(Params(uri))
                                },
                                onSaved = {
                                    setResult(Activity.RESULT_OK, Intent().apply {
                                        // A successful save returns a fixed success message rather
                                        // than one supplied by the saving code.
                                        putExtra("extra-message", getString(R.string.exp_save_claim_success_message))
                                    })
                                    finish()
                                },
                                onDismiss = {
                                    processUri.value = null
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    companion object
}
