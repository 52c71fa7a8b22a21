/*
 * Draws a document tile: a rounded, bordered 2:1 box that shows a loading placeholder, a badge
 * image, a remote image or the first page of a local PDF, with an action button laid over its
 * bottom-end corner. DocumentButton turns a nullable DocumentState into an AsyncState and passes
 * it to DocumentContent, which picks the content from the state and the document subtype.
 * PdfPreview opens, renders and closes the PDF inside each draw pass. RemoteImage loads through
 * Glide, using the URL and disk cache strategy that the URL's config supplies.
 */
package app.document

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.async.AsyncState
import app.expenses.core.toGlideUrlConfig
import app.ui.SecondaryButton
import app.ui.theme.LocalDarkTheme
import app.ui.placeholder.placeholder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import app.image2.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import com.obvedex.expenses.presentation.ui.document.DocumentState
import com.obvedex.payday.R
import java.io.File

@Composable
fun ActionButton(
    buttonType: ButtonType,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // OPEN forces a fixed 44dp size, ADD keeps whatever size the caller's modifier gives, and any
    // other button type draws nothing.
    when (buttonType) {
        ButtonType.OPEN -> SecondaryButton(
            modifier = modifier.size(44.dp),
            onClick = onClick,
            imageVector = DocumentIcons.openContent,
        )

        ButtonType.ADD -> SecondaryButton(
            modifier = modifier,
            onClick = onClick,
            imageVector = DocumentIcons.addContent,
        )

        else -> {}
    }
}

@Composable
fun Placeholder() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .placeholder(
                visible = true
            ),
    )
}

@Composable
fun PdfPreview(file: File, modifier: Modifier) {
    Box(
        modifier = modifier
            .drawWithContent {
                // The descriptor and renderer are created and released within a single draw pass,
                // so nothing stays open between frames; exceptions from opening or rendering
                // propagate out of the draw.
                val parcelFileDescriptor = ParcelFileDescriptor.open(
                    file,
                    ParcelFileDescriptor.MODE_READ_ONLY
                )
                // A failing renderer constructor closes the descriptor before rethrowing, because
                // the finally blocks below only cover the renderer and the page.
                val pdfRenderer = try {
                    PdfRenderer(parcelFileDescriptor)
                } catch (e: Exception) {
                    parcelFileDescriptor.close()
                    throw e
                }

                try {
                    val page = pdfRenderer.openPage(0)
                    try {
                        val width = page.width

                        // One factor fits the page width to the box width and is used on both axes
                        // to keep the page's proportions; for example, a 612-wide page in a 306px
                        // box gives 0.5, and anything below the box height is cut off.
                        val scaleWidth = size.width / width
                        val scaledMatrix = Matrix()
                        scaledMatrix.setScale(scaleWidth, scaleWidth)

                        // The bitmap matches the box's pixel size, with fractions dropped by
                        // toInt.
                        val bitmap = Bitmap.createBitmap(size.width.toInt(), size.height.toInt(), Bitmap.Config.ARGB_8888)
                        page.render(bitmap, null, scaledMatrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        // Paint a solid background under the rendered page
                        drawRect(
                            color = Color.White,
                            size = Size(bitmap.width.toFloat(), bitmap.height.toFloat())
                        )
                        // The white rectangle is drawn first, so transparent parts of the rendered
                        // page show white; the bitmap is then drawn at the origin on top of it.
                        drawImage(bitmap.asImageBitmap())

                        // Each draw pass allocates a new bitmap, and it is released as soon as it
                        // has been drawn.
                        bitmap.recycle()
                    } finally {
                        page.close()
                    }
                } finally {
                    pdfRenderer.close()
                }
            }
    )
}

@Composable
fun RemoteImage(url: String, modifier: Modifier) {
    // The config is derived from the URL once per composition and supplies both the Glide URL and
    // the disk cache strategy used below.
    val glideUrlConfig = url.toGlideUrlConfig()
    // Loading shows the placeholder, while a failure draws nothing, leaving only the tile's border
    // and background visible.
    GlideImage(
        imageModel = { glideUrlConfig.glideUrl },
        modifier = modifier,
        requestBuilder = {
            Glide.with(LocalContext.current)
                .asDrawable()
                .apply(
                    RequestOptions().diskCacheStrategy(
                        glideUrlConfig.diskCacheStrategy
                    )
                )
                .transition(DrawableTransitionOptions.withCrossFade(300))
        },
        imageOptions = ImageOptions(
            contentScale = ContentScale.Crop,
        ),
        loading = {
            Placeholder()
        },
        failure = {},
    )
}

@Composable
internal fun DocumentButton(
    documentState: DocumentState?,
    buttonType: ButtonType,
    modifier: Modifier = Modifier,
    badgeCount: Int? = null,
    onClick: () -> Unit = {},
) {

    // A null state becomes None, so this entry point never produces Loading or Error; a null state
    // leads to the badge branch or an empty tile.
    val asyncState = when {
        documentState != null -> AsyncState.success(documentState)
        else -> AsyncState.none()
    }

    DocumentContent(
        documentState = asyncState,
        buttonType = buttonType,
        modifier = modifier,
        badgeCount = badgeCount,
        onClick = onClick
    )
}

@Composable
internal fun DocumentContent(
    documentState: AsyncState<DocumentState>,
    buttonType: ButtonType,
    modifier: Modifier = Modifier,
    badgeCount: Int? = null,
    onClick: () -> Unit = {},
) {
    val roundedShape = RoundedCornerShape(8.dp)
    val darkTheme = LocalDarkTheme.current
    val borderColor = if (darkTheme) colorResource(R.color.whiteAlpha5) else colorResource(R.color.grey6)
    // Width fills the parent and height is half of it, so 320dp wide gives 160dp tall; the clip
    // keeps images and PDF pages inside the rounded corners.
    Box(
        modifier
            .fillMaxWidth()
            .aspectRatio(2f)
            .clip(roundedShape)
            .border(1.dp, borderColor, roundedShape)
    ) {

        when (documentState) {
            is AsyncState.Loading -> {
                Placeholder()
            }

            is AsyncState.Error -> {}

            is AsyncState.None -> {
                // badgeCount is passed to painterResource as a drawable resource id; when it is
                // null, the tile stays empty apart from the button.
                if (badgeCount != null) {
                    Box(
                        Modifier
                            .fillMaxSize()
                            .background(colorResource(R.color.blueExtraLight))) {
                        // The badge covers the lower-left area, half the width and 80% of the
                        // height.
                        Image(
                            painterResource(badgeCount),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxHeight(0.8f)
                                .fillMaxWidth(0.5f)
                                .align(Alignment.BottomStart)
                        )
                    }
                }
            }

            is AsyncState.Success -> when (val data = documentState.value) {
                is DocumentState.DocumentImageState -> RemoteImage(data.documentUrl, Modifier.fillMaxSize())
                is DocumentState.DocumentPdfState -> PdfPreview(data.pdfFile, Modifier.fillMaxSize())
                else -> {}
            }

            else -> {}
        }

        // The button is drawn last so it sits above every content branch; its test tag lets UI
        // tests find it.
        ActionButton(
            buttonType = buttonType,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(16.dp)
                .testTag("Receipt button"),
            onClick = onClick
        )
    }
}
