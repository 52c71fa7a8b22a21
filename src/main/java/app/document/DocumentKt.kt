package app.document

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import app.expenses.core.toGlideUrlConfig
import app.ui.AdaptiveContainer
import app.ui.ZoomablePdfPage
import app.image2.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import com.obvedex.expenses.presentation.ui.document.DocumentState
import com.obvedex.payday.R
import java.io.File

@Composable
fun DocumentContent(
    modifier: Modifier = Modifier,
    documentState: DocumentState
)  {

    // Only the PDF and image states draw anything; any other DocumentState leaves this area empty.
    when(documentState) {
        is DocumentState.DocumentPdfState -> ZoomablePdfPage(modifier, documentState.pdfFile)
        is DocumentState.DocumentImageState -> AdaptiveContainer(modifier = modifier) {
            val image = documentState.documentUrl.toGlideUrlConfig()
            val contentDescription = stringResource(R.string.content_description_document_image)
            val options = ImageOptions(
                alignment = Alignment.Center,
                contentDescription = contentDescription,
                contentScale = ContentScale.Fit
            )
            // Both the image model and the request builder come from the same config, so the
            // loaded URL and its disk cache strategy stay paired.
            GlideImage(
                imageModel = ImageSupplier(image),
                modifier = Modifier.fillMaxSize(),
                requestBuilder = { GlideImageContent(image)() },
                imageOptions = options
            )
        }
        else -> Unit
    }
}

@Composable
fun FileDocument(
    modifier: Modifier = Modifier,
    file: File
) {
    // A name with no dot gives an empty extension, so it takes the image path. The match is
    // case-insensitive, so "scan.PDF" is also shown as a PDF.
    val extension = file.name.substringAfterLast('.', "")
    // Files that are not PDFs go to the image loader as a file: URI string rather than a raw path.
    val fileState =  if (extension.equals("pdf", ignoreCase = true)) DocumentState.DocumentPdfState(file)
    else DocumentState.DocumentImageState(file.toURI().toString())

    DocumentContent(modifier, fileState)
}

@Composable
fun UrlDocument(
    url: String,
    modifier: Modifier = Modifier
) {
    // A ".pdf" suffix in any case picks the PDF viewer, and that URL is then used as a File
    // path. Everything else goes to the image loader.
    DocumentContent(
        modifier,
        if (url.endsWith(".pdf", ignoreCase = true)) DocumentState.DocumentPdfState(File(url)) else DocumentState.DocumentImageState(url)
    )
}
