/*
 * Marks the app-wide Glide module that Glide's annotation processing picks up.
 */
package com.obvedex.payday.infrastructure.data.glide

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class XeroMeGlideModule : AppGlideModule()
