package com.skydoves.landscapist.glide

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import app.image2.ImageOptions
import com.bumptech.glide.RequestBuilder

/**
 * Stand-in for landscapist-glide's GlideImage (no version served by the registry): draws a local
 * image file (a file: URI or path) decoded with BitmapFactory, with the options' description,
 * alignment and scale; any other model, or an image that does not decode, draws the failure
 * content (if any). Loading is immediate, so the loading content is never shown; the request
 * builder is not run.
 */
@Composable
fun GlideImage(
    imageModel: () -> Any?,
    modifier: Modifier = Modifier,
    requestBuilder: (@Composable () -> RequestBuilder<Drawable>)? = null,
    imageOptions: ImageOptions = ImageOptions(),
    loading: (@Composable () -> Unit)? = null,
    failure: (@Composable () -> Unit)? = null,
) {
    val model = imageModel()
    val bitmap = remember(model) {
        val path = (model as? String)?.let { if (it.startsWith("file:")) Uri.parse(it).path else it }
        path?.let { BitmapFactory.decodeFile(it) }
    } ?: return failure?.invoke() ?: Unit
    Image(
        bitmap = bitmap.asImageBitmap(),
        contentDescription = imageOptions.contentDescription,
        modifier = modifier,
        alignment = imageOptions.alignment,
        contentScale = imageOptions.contentScale,
    )
}
