/*
 * Builds the Glide request for DocumentContent's GlideImage. It loads a drawable, takes its disk
 * cache strategy from the given GlideUrlConfig, and cross-fades the image in over 300 ms.
 */
package app.document

import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.expenses.core.GlideUrlConfig
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class GlideImageContent(private val image: GlideUrlConfig) {
    /**
     * This must be called inside composition because it reads LocalContext.
     */
    @Composable
    operator fun invoke(): RequestBuilder<Drawable> = Glide.with(LocalContext.current)
        .asDrawable()
        .apply(RequestOptions().diskCacheStrategy(image.diskCacheStrategy))
        .transition(DrawableTransitionOptions.withCrossFade(300))
}
