/*
 * Pairs a Glide load source of any type with its disk cache strategy.
 */
package app.expenses.core

import com.bumptech.glide.load.engine.DiskCacheStrategy

data class GlideUrlConfig(val glideUrl: Any, val diskCacheStrategy: DiskCacheStrategy)
