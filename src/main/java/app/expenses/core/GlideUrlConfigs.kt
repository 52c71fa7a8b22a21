package app.expenses.core

import com.bumptech.glide.load.engine.DiskCacheStrategy

/** A document's image as the image loader takes it: local files are not cached again. */
fun String.toGlideUrlConfig() =
    GlideUrlConfig(this, if (startsWith("file:")) DiskCacheStrategy.NONE else DiskCacheStrategy.AUTOMATIC)
