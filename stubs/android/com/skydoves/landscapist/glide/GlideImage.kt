package com.skydoves.landscapist.glide

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import app.image2.ImageOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stand-in for landscapist-glide's GlideImage (no version served by the registry): a local image
 * file (a file: URI or path) is decoded with BitmapFactory; any other model (an http(s) URL, the
 * app's ShellGlideUrl) is loaded by Glide off the main thread, showing the loading content meanwhile.
 * The image is drawn with the options' description, alignment and scale; a model that does not
 * load draws the failure content (if any). The request builder is not run.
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
    val context = LocalContext.current.applicationContext
    // A string that is no http(s) URL names a local file.
    val remote = model != null && (model !is String || model.startsWith("http:") || model.startsWith("https:"))
    val local = remember(model) {
        val path = (model as? String)?.takeUnless { remote }?.let { if (it.startsWith("file:")) Uri.parse(it).path else it }
        path?.let { BitmapFactory.decodeFile(it) }
    }
    // Unit while Glide loads, then the bitmap, or null when it failed.
    val loaded: Any? by produceState<Any?>(if (remote) Unit else null, model) {
        if (remote) value = withContext(Dispatchers.IO) {
            runCatching { Glide.with(context).asBitmap().load(model).submit().get() }.getOrNull()
        }
    }
    val bitmap = local ?: loaded as? Bitmap
    if (bitmap == null) {
        if (loaded == Unit) loading?.invoke() else failure?.invoke()
        return
    }
    Image(
        bitmap = bitmap.asImageBitmap(),
        contentDescription = imageOptions.contentDescription,
        modifier = modifier,
        alignment = imageOptions.alignment,
        contentScale = imageOptions.contentScale,
    )
}
