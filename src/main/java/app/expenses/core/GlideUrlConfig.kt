package app.expenses.core

import t8.l_2

/**
 * Pairs an image source with its disk cache strategy; glideUrl is untyped.
 */
data class GlideUrlConfig(val glideUrl: Any, val diskCacheStrategy: l_2)
