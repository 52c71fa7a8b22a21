/*
 * Builds the receipt capture screen: a preview area above a bottom control bar inside a scaffold,
 * driven by one remembered ReceiptCapturer that holds the dialog, snackbar and coroutine state.
 * Camera permission decides the layout; without it the screen asks for permission or shows a
 * settings button, and offers only the document picker. With permission, a quad from a shared
 * edges state is drawn over the capture content, and the shutter and picker buttons stay disabled
 * while a capture is running. Picked documents are copied into the cache when they come from a
 * content provider, then handed to the capturer with no cropped Uri.
 */
package app.capture

import android.net.Uri
import android.provider.DocumentsContract
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.core.net.toFile
import app.camera.ui.AppSettingsButton
import app.camera.ui.CameraButton
import app.camera.ui.CameraIconButton
import app.camera.ui.PermissionRequest
import app.camera.ui.drawQuad
import app.camera.ui.selectableBox
import app.expenses.core.DocumentPickerContract
import app.receipt.ReceiptEdges
import app.ui.XuiTopAppBar
import app.ui.error.ActionDialogHost
import app.ui.error.rememberActionDialogHostState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import java.io.File
import java.io.FileOutputStream

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun showCaptureScreen(
    onCaptured: (original: Uri, cropped: Uri?) -> Unit,
    onSkip: () -> Unit,
    userFlow: ReceiptEntryType
) {
    val view = LocalView.current
    val context = LocalContext.current
    val actionDialogState = rememberActionDialogHostState()
    val scaffoldState = rememberScaffoldState()
    val coroutineScope = rememberCoroutineScope()
    // The capturer is rebuilt only when one of these keys changes; onSkip and onCaptured are not
    // keys, so a new lambda from the caller is kept out until a key changes.
    val capturer = remember(view, context, actionDialogState, scaffoldState, coroutineScope) {
        ReceiptCapturer(
            view, context, onSkip, actionDialogState, scaffoldState, coroutineScope,
            onProceed = UriPairAction(onCaptured)
        )
    }
    // A null picker result is ignored and nothing is delivered.
    val pdfPicker = rememberLauncherForActivityResult(contract = DocumentPickerContract()) { uri ->
        if (uri != null) {
            // The MIME type only chooses the cache file name; PDFs and images go through the same
            // copy path.
            val isPdf = capturer.context.contentResolver.getType(uri) == "application/pdf"
            // Content-scheme and DocumentsContract Uris must be read through the content resolver;
            // any other Uri is treated as a file Uri in the else branch.
            val isContentOrDocumentUri =
                uri.scheme.equals("content", ignoreCase = true) ||
                    DocumentsContract.isDocumentUri(capturer.context, uri)
            if (isContentOrDocumentUri) {
                // Copy the picked document into the app cache so it can be read as a file
                val fileName = if (isPdf) "ReceiptDocument.pdf" else "TempReceiptImage.jpg"
                // Copies live in cache/expenses, created on first use; the fixed names mean each
                // pick overwrites the previous copy of the same kind.
                val expensesDir = File(capturer.context.cacheDir, "expenses")
                if (!expensesDir.exists()) expensesDir.mkdirs()
                val file = File(expensesDir.absolutePath, fileName)
                // Any failure, such as a null input stream or an I/O error, turns copied false,
                // and the pick then ends with no result.
                val copied = runCatching {
                    capturer.context.contentResolver.openInputStream(uri).use { input ->
                        FileOutputStream(file).use { output ->
                            val inputStream = input ?: throw NullPointerException(
                                "InputStream for given input Uri is null"
                            )
                            // Copies in 1024-byte chunks; read returns -1 at end of stream, and
                            // the loop also stops on 0.
                            val buffer = ByteArray(1024)
                            while (true) {
                                val read = inputStream.read(buffer)
                                if (read <= 0) break
                                output.write(buffer, 0, read)
                            }
                        }
                    }
                }.isSuccess
                // The copied file becomes the original Uri; a picked document has no cropped
                // version, hence null.
                if (copied) capturer.deliverResult(Uri.fromFile(file), null)
            } else {
                // toFile accepts only a file-scheme Uri and throws otherwise.
                capturer.deliverResult(Uri.fromFile(uri.toFile()), null)
            }
        }
    }

    Scaffold(
        scaffoldState = capturer.scaffoldState,
        topBar = {
            XuiTopAppBar(
                title = CaptureScreenComposables.photographTitle,
                navigationIcon = CaptureScreenComposables.receiptContent,
                actions = { TopBarContent(userFlow, onSkip)(this) },
                elevation = AppBarDefaults.TopAppBarElevation,
            )
        },
        snackbarHost = CaptureScreenComposables.scaffoldContent,
    ) { contentPadding ->
        Column(modifier = Modifier.fillMaxSize().padding(contentPadding)) {
            val cameraPermission = rememberPermissionState("android.permission.CAMERA")
            val permissionScope = rememberCoroutineScope()
            // Shared by the rationale request button and the one-time launch effect below.
            val requestPermission = RequestPermissionAction(permissionScope, cameraPermission)
            // weight(1f) gives the preview all height left after the bottom bar is measured.
            val previewModifier = Modifier.weight(1f)
            Box(
                modifier = if (cameraPermission.status.isGranted) {
                    previewModifier.background(Color.Black, RectangleShape)
                } else previewModifier
            ) {
                if (!cameraPermission.status.isGranted) {
                    // When the system says a rationale is due, show the request UI and ask again
                    // only on the user's tap.
                    if (cameraPermission.status.shouldShowRationale) {
                        PermissionRequest(onRequestPermission = SkipAction(requestPermission))
                    } else {
                        // Otherwise request the permission as soon as this branch enters
                        // composition; the constant key stops the request from repeating on
                        // recomposition.
                        DisposableEffect("permission", effect = DisposableEffectAction(requestPermission))
                        if (!cameraPermission.status.shouldShowRationale) {
                            // Shown together with the automatic request whenever no rationale is
                            // due.
                            AppSettingsButton()
                        }
                    }
                } else {
                    // Starts as null and is passed both to drawQuad and to the capture content,
                    // which can update it; the state is lost if permission is revoked and this
                    // branch leaves composition.
                    val edges = remember { mutableStateOf<ReceiptEdges?>(null) }
                    drawQuad(
                        quad = edges.value,
                        content = { CaptureScaffoldContent(capturer, edges)() }
                    )
                }
            }
            val bottomBarModifier = Modifier.fillMaxWidth()
            Box(
                modifier = (if (cameraPermission.status.isGranted) {
                    bottomBarModifier.background(Color.Black, RectangleShape)
                } else bottomBarModifier).padding(16.dp)
            ) {
                if (cameraPermission.status.isGranted) {
                    // Centered shutter starts a capture through the capturer; it and the picker
                    // button are disabled while isCapturing is true, so no second capture or pick
                    // can start during one.
                    selectableBox(
                        modifier = Modifier.align(Alignment.Center),
                        enabled = !capturer.isCapturing(),
                        onClick = CaptureAction(capturer)
                    )
                    CameraIconButton(
                        modifier = Modifier.align(Alignment.CenterEnd),
                        enabled = !capturer.isCapturing(),
                        onClick = LaunchPickerAction(pdfPicker)
                    )
                } else {
                    // Without camera permission the picker is the only input, so it takes the
                    // center spot.
                    CameraButton(
                        modifier = Modifier.align(Alignment.Center),
                        enabled = !capturer.isCapturing(),
                        onClick = LaunchPickerAction(pdfPicker)
                    )
                }
            }
        }
        // Shows dialogs requested through the capturer's shared dialog state.
        ActionDialogHost(capturer.actionDialogState)
    }
}
