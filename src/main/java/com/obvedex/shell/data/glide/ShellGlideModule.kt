package com.obvedex.shell.data.glide

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry

import images.ImageModel

import java.io.InputStream

/**
 * Glide module that registers a loader for [ImageModel] models producing [InputStream] data.
 */
class ShellGlideModule : f6.b_2() {
    /**
     * Adds the loader factory obtained through [SvgModelLoader] to the registry.
     *
     * @param context The context used to obtain the loader factory.
     * @param glide The Glide instance.
     * @param registry The registry to which the new loader is added.
     */
    override fun a(
        context: Context,
        glide: Glide,
        registry: Registry
    ) {
        // Requests for an ImageModel that want an InputStream are served by the loader factory
        // built for SvgModelLoader with this context.
        registry.c(
            ImageModel::class.java,
            InputStream::class.java,
            Bf.b_2.a(context, SvgModelLoader::class.java).modelLoaderFactory()
        )
    }
}
